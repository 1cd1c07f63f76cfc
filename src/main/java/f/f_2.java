package f;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/** A linked map that may change while iterated: head i, tail j, live iterators k, size l. */
public class f_2 implements Iterable<Map.Entry> {
    public c_2 i;
    public c_2 j;
    public final WeakHashMap<e_2, Boolean> k = new WeakHashMap<>();
    public int l;

    public c_2 a(Object key) {
        c_2 entry = this.i;
        while (entry != null && !entry.i.equals(key)) {
            entry = entry.k;
        }
        return entry;
    }

    @Override
    public Iterator<Map.Entry> iterator() {
        b_2 it = new b_2(this.i, this.j);
        this.k.put(it, false);
        return it;
    }
}
