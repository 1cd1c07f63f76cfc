package x0;

/** Owns the listener set h. */
public final class c_2 {
    public final x.n_2 h = new x.n_2();
}
