package x;

import java.lang.ref.WeakReference;

/** Tells the weakly held listener a the network type of the source c. */
public final class q_2 {
    public final WeakReference<Object> a;
    public final NetworkTypeSource c;

    public q_2(Object listener, NetworkTypeSource source) {
        this.a = new WeakReference<>(listener);
        this.c = source;
    }
}
