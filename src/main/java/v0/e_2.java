package v0;

/** Tells the estimator a of network type changes. */
public final class e_2 {
    public final f_2 a;

    public e_2(f_2 estimator) {
        this.a = estimator;
    }
}
