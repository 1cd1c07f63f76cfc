package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.Map;

/**
 * An observable value: e_3 with version g_2, observers in b (c of them active). A value posted
 * from any thread waits in f until k_2 publishes it on the main thread.
 */
public class m_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public final f.f_2 b = new f.f_2();
    public int c;
    public volatile Object e_3 = k;
    public volatile Object f = k;
    public int g_2 = -1;

    public static void a(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    // posts a value; only the first post into an empty slot schedules the publishing
    public final void e(Object value) {
        boolean empty;
        synchronized (this.a) {
            empty = this.f == k;
            this.f = value;
        }
        if (empty) {
            new Handler(Looper.getMainLooper()).post(new k_2(0, this));
        }
    }

    public final void g(Object value) {
        a("setValue");
        this.g_2++;
        this.e_3 = value;
        b(null);
    }

    // hands the value to one wrapper, or to all when null, if it is active and behind
    public final void b(l_2 wrapper) {
        if (wrapper == null) {
            for (Map.Entry entry : this.b) {
                b((l_2) entry.getValue());
            }
        } else if (wrapper.g && wrapper.h < this.g_2) {
            wrapper.h = this.g_2;
            wrapper.f.b(this.e_3);
        }
    }

    // the active count moves by change; c() runs when it leaves 0, d() when it returns to 0
    final void h(int change) {
        int before = this.c;
        this.c += change;
        if (before == 0 && this.c > 0) {
            c();
        } else if (before > 0 && this.c == 0) {
            d();
        }
    }

    public void c() {
    }

    public void d() {
    }
}
