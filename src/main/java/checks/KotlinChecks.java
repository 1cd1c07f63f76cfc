package checks;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin runtime checks the compiled code calls, handed on to the Kotlin standard library. */
public final class KotlinChecks {
	private KotlinChecks() {
	}

	public static boolean areEqual(Object first, Object second) {
		return Intrinsics.areEqual(first, second);
	}

	public static void throwUninitialized(String propertyName) {
		Intrinsics.throwUninitializedPropertyAccessException(propertyName);
	}
}
