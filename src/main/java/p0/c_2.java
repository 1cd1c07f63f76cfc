package p0;

/** Counts the calls to y in a. */
public final class c_2 {
    public int a;

    public final void y() {
        this.a++;
    }
}
