package x0;

/** Counts the calls to c in a. */
public final class z_2 {
    public int a;

    public static void c(z_2 target) {
        target.a++;
    }
}
