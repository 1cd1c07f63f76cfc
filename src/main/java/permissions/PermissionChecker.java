package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import work.WorkLogger;

/** Warns in the log when the app lacks a permission that a feature needs. */
public final class PermissionChecker {
	public static void warnIfMissing(Context context, String permission, String feature, String hint) {
		if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			WorkLogger.get().warning("PermissionChecker", permission + " is missing for " + feature + ". " + hint);
		}
	}
}
