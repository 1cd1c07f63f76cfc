package androidx.lifecycle;

/** The lifecycle events r_2 sends, each with the state it moves the registry to. */
public enum d_2 {
    ON_PAUSE(Lifecycle.State.STARTED),
    ON_STOP(Lifecycle.State.CREATED);

    public final Lifecycle.State a;

    d_2(Lifecycle.State state) {
        this.a = state;
    }
}
