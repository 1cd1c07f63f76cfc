package a6;

/** Checks: c reports a property read before it was set. */
public final class i_2 {
    public static void c(String name) {
        checks.KotlinChecks.throwUninitialized(name);
    }
}
