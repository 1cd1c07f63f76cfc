package b0;

/** A player message: c(type, payload) on the target a; b records that it was processed. */
public final class o1_2 {
    public interface Target {
        void c(int type, Object payload) throws k_2;
    }

    public final Target a;
    public final int c;
    public final Object d;
    public boolean b;

    public o1_2(Target target, int type, Object payload) {
        this.a = target;
        this.c = type;
        this.d = payload;
    }

    public final synchronized void a(boolean processed) {
        this.b = processed;
        notifyAll();
    }
}
