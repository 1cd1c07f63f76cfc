/*
 * Tests that drive several classes by setting and reading their fields directly. put fills their
 * map fields by hand, and observe registers a wrapper whose callback appends each delivered value
 * to got, which the assertions read. Each test checks the values, versions, counts and links left
 * after its calls.
 */
package lifecycle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.k_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.o_2;
import f.c_2;
import f.f_2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import k2.w_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import r3.h_2;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    final List<Object> got = new ArrayList<>();

    /**
     * Appends entry at the tail of map's chain. If map.j is null, the entry becomes map.i.
     * Otherwise it is linked after map.j in both directions (k forward, l back). map.j then points
     * at it and map.l counts it.
     */
    static void put(f_2 map, Object key, Object value) {
        c_2 entry = new c_2(key, value);
        if (map.j == null) {
            map.i = entry;
        } else {
            map.j.k = entry;
            entry.l = map.j;
        }
        map.j = entry;
        map.l++;
    }

    l_2 observe(m_2 live) {
        // The wrapper's callback is got::add, and it is stored under itself, as both key and
        // value, in live.b.
        l_2 wrapper = new l_2(live, got::add);
        put(live.b, wrapper, wrapper);
        return wrapper;
    }

    @Test
    public void postedValueIsPublishedOnce() {
        m_2 live = new m_2();
        observe(live).a(true);
        // Two posts before the main looper runs give a single delivery, of the later value "b".
        live.e("a");
        live.e("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, live.g_2);
        assertEquals("b", live.e_3);
        assertSame(m_2.k, live.f);
        assertEquals(List.of("b"), got);
        boolean[] ran = {false};
        // With 1 as its first argument, k_2 runs the given lambda, which sets ran[0].
        new k_2(1, new v0.k_2(() -> ran[0] = true)).run();
        assertTrue(ran[0]);
    }

    @Test
    public void sourceForwardsOnlyNewVersions() {
        w_2 source = new w_2();
        o_2 out = new o_2();
        n_2 link = new n_2(source, new h_2(out));
        // Only one value reaches out: "unset" is passed before the source has a value, and the
        // repeat "again" is not forwarded, so out holds "v" and g_2 is still 0.
        link.b("unset");
        source.g("v");
        link.b("v");
        link.b("again");
        assertEquals("v", out.e_3);
        assertEquals(0, out.g_2);
    }

    @Test
    public void mediatorPlugsSourcesWhileActive() {
        o_2 mediator = new o_2();
        mediator.l = new f_2();
        w_2 a = new w_2();
        w_2 b = new w_2();
        n_2 fromA = new n_2(a, new h_2(mediator));
        n_2 fromB = new n_2(b, new h_2(mediator));
        // mediator.l maps each source to its link. b already has fromB registered with kept, and a
        // holds only an unrelated "other" observer.
        put(mediator.l, a, fromA);
        put(mediator.l, b, fromB);
        l_2 kept = new l_2(b, fromB);
        put(b.b, fromB, kept);
        put(a.b, "other", new l_2(a, v -> { }));
        a.g("x");

        l_2 watcher = observe(mediator);
        // Activating the watcher plugs a, which delivers "x" and raises a.c to 1. b's existing
        // registration is left alone, so b.b still maps fromB to kept and b.c stays 0.
        watcher.a(true);
        assertEquals(List.of("x"), got);
        assertEquals(1, a.c);
        assertSame(kept, b.b.a(fromB).j);
        assertEquals(1, b.b.l);
        assertEquals(0, b.c);

        // An iterator taken over a's map before deactivation sees the removal. Once the watcher
        // goes inactive, a keeps only "other", a.c drops to 0, and b's entry is removed as well.
        Iterator<?> live = a.b.iterator();
        live.next();
        watcher.a(false);
        assertFalse(live.hasNext());
        assertEquals(0, a.c);
        assertEquals(1, a.b.l);
        assertEquals(0, b.b.l);
    }
}
