package x0;

/** Holds the count m. */
public final class s_2 {
    public int m;
}
