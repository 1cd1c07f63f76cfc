package h6;

/** A job: j(cause) cancels it (a). It is also a scope whose context f() is the job itself. */
public final class c1_2 {
    public boolean a;

    public final c1_2 f() {
        return this;
    }

    public final void j(Throwable cause) {
        this.a = true;
    }
}
