package r3;

/** Feeds each value it receives into the observable value a. */
public class h_2 {
    public final androidx.lifecycle.m_2 a;

    public h_2(androidx.lifecycle.m_2 target) {
        this.a = target;
    }

    public void b(Object value) {
        this.a.g(value);
    }
}
