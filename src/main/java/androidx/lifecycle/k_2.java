/*
 * A Runnable that switches on a kind code. Kind 0 moves the value pending in an m_2 holder into
 * its current value, bumps its version and notifies. Any other kind calls h() on a v0.k_2 task.
 */
package androidx.lifecycle;

public final class k_2 implements Runnable {
    public final int i;
    public final Object j;

    public k_2(int kind, Object target) {
        this.i = kind;
        this.j = target;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                Object pendingValue;
                // takes the pending value and resets the slot under the lock
                synchronized (((m_2) this.j).a) {
                    pendingValue = ((m_2) this.j).f;
                    ((m_2) this.j).f = m_2.k;
                }
                m_2 liveData = (m_2) this.j;
                // The name of the operation is passed to m_2.a before the update.
                m_2.a("setValue");
                // Incrementing g_2 gives the newly stored value a fresh version before b(null)
                // notifies.
                liveData.g_2++;
                liveData.e_3 = pendingValue;
                liveData.b(null);
                return;
            default:
                v0.k_2 task = (v0.k_2) this.j;
                task.h();
                return;
        }
    }
}
