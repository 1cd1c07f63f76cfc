package x;

import java.util.concurrent.CopyOnWriteArrayList;

/** A listener set: e(id, event) hands the event to each listener a; d() releases them all. */
public final class n_2 {
    public final CopyOnWriteArrayList<Object> a = new CopyOnWriteArrayList<>();

    public final void e(int id, common.ListenerEvent event) {
        for (Object listener : this.a) {
            event.onEvent(listener);
        }
    }

    public final void d() {
        this.a.clear();
    }
}
