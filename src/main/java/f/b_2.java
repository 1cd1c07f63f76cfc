package f;

import java.util.Iterator;
import java.util.Map;

/** Walks f_2 from a to its last entry b; removals move both past the removed entry. */
public class b_2 implements Iterator<Map.Entry>, e_2 {
    c_2 a;
    c_2 b;

    b_2(c_2 first, c_2 last) {
        this.a = first;
        this.b = last;
    }

    @Override
    public boolean hasNext() {
        return this.a != null;
    }

    @Override
    public Map.Entry next() {
        c_2 entry = this.a;
        this.a = entry == this.b ? null : entry.k;
        return entry;
    }

    @Override
    public void a(c_2 removed) {
        if (removed == this.a) {
            next();
        }
        if (removed == this.b) {
            this.b = removed.l;
        }
    }
}
