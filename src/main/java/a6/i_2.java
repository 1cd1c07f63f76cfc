package a6;

/** Checks: c reports a property read before it was set. */
public final class i_2 {
    public static void c(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
