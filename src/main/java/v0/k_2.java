package v0;

/** A task whose body a runs when h() is called. */
public class k_2 {
    public final Runnable a;

    public k_2(Runnable body) {
        this.a = body;
    }

    public void h() {
        this.a.run();
    }
}
