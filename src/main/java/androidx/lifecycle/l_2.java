package androidx.lifecycle;

/** Wraps an observer that stays registered on e regardless of any lifecycle; h is the last version it got. */
public final class l_2 {
    public final m_2 e;
    public final q_2 f;
    public boolean g;
    public int h = -1;

    public l_2(m_2 liveData, q_2 observer) {
        this.e = liveData;
        this.f = observer;
    }

    public final void a(boolean active) {
        if (active == this.g) {
            return;
        }
        this.g = active;
        this.e.h(active ? 1 : -1);
        if (active) {
            this.e.b(this);
        }
    }
}
