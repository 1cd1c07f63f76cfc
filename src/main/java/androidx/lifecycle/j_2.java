package androidx.lifecycle;

/** The lifecycle registry: a(event) moves the state b to the event's target state. */
public final class j_2 {
    public Lifecycle.State b = Lifecycle.State.RESUMED;

    public final void a(d_2 event) {
        this.b = event.a;
    }
}
