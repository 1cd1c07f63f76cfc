package x;

import android.os.Build;

/** Device facts for the media code: a_3 is the device name. */
public final class j0_2 {
    public static final String a_3 = Build.DEVICE;
}
