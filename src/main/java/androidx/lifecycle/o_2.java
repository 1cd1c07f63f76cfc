/*
 * When the owner becomes active (c), every n_2 held as a value in l is attached to its source's
 * observer list through a new l_2 wrapper. When it becomes inactive (d), the same entries are
 * detached again. Both methods walk l in iteration order and edit the source's hand-linked f.f_2
 * list directly. c appends at the tail and activates only new wrappers; d unlinks the entry, first
 * reporting it to every live iterator, and then deactivates the removed wrapper.
 */
package androidx.lifecycle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class o_2 extends p_2 {
    /**
     * Only the values of this map are read here; each one is an n_2.
     */
    public f.f_2 l;

    @Override
    public final void c() {
        Iterator it = this.l.iterator();
        while (true) {
            // The iterator is cast to f.b_2 for hasNext and next; the loop returns once no entries
            // remain.
            f.b_2 entries = (f.b_2) it;
            if (entries.hasNext()) {
                n_2 source = (n_2) ((Map.Entry) entries.next()).getValue();
                m_2 liveData = source.a;
                m_2.a("observeForever");
                l_2 wrapper = new l_2(liveData, source);
                // adds the wrapper to the source's observer list unless the source is already there
                f.f_2 observers = liveData.b;
                // a(source) finds an existing entry keyed by this n_2. On a hit, the old wrapper
                // stays and the new one is dropped.
                f.c_2 existingEntry = observers.a(source);
                Object existing;
                if (existingEntry != null) {
                    existing = existingEntry.j;
                } else {
                    f.c_2 newEntry = new f.c_2(source, wrapper);
                    // Tail append keeps registration order: l counts entries, i is the head, j is
                    // the tail, and each entry links forward in k and back in l.
                    observers.l++;
                    f.c_2 last = observers.j;
                    if (last == null) {
                        observers.i = newEntry;
                        observers.j = newEntry;
                    } else {
                        last.k = newEntry;
                        newEntry.l = last;
                        observers.j = newEntry;
                    }
                    existing = null;
                }
                l_2 existingWrapper = (l_2) existing;
                // Only a freshly added wrapper is activated, so a source already observing is not
                // activated twice.
                if (existingWrapper == null) {
                    wrapper.a(true);
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void d() {
        Iterator it = this.l.iterator();
        while (true) {
            f.b_2 entries = (f.b_2) it;
            if (entries.hasNext()) {
                n_2 source = (n_2) ((Map.Entry) entries.next()).getValue();
                m_2 liveData = source.a;
                m_2.a("removeObserver");
                // unlinks the source's entry and tells the live iterators about it
                f.f_2 observers = liveData.b;
                WeakHashMap iterators = observers.k;
                // A missing entry leaves removedValue null, so nothing is deactivated.
                f.c_2 removed = observers.a(source);
                Object removedValue = null;
                if (removed != null) {
                    observers.l--;
                    // Each registered iterator is passed the entry while its k and l links are
                    // still intact.
                    if (!iterators.isEmpty()) {
                        for (f.e_2 iterator : (Set<f.e_2>) iterators.keySet()) {
                            iterator.a(removed);
                        }
                    }
                    f.c_2 previous = removed.l;
                    f.c_2 next = removed.k;
                    // No previous entry means the removed entry was the head, and no following
                    // entry means it was the tail. For example, removing the only entry sets both
                    // i and j to null.
                    if (previous != null) {
                        previous.k = next;
                    } else {
                        observers.i = next;
                    }
                    f.c_2 following = removed.k;
                    if (following != null) {
                        following.l = previous;
                    } else {
                        observers.j = previous;
                    }
                    removed.k = null;
                    removed.l = null;
                    removedValue = removed.j;
                }
                l_2 wrapper = (l_2) removedValue;
                if (wrapper != null) {
                    // Deactivates the wrapper that was just removed.
                    wrapper.a(false);
                }
            } else {
                return;
            }
        }
    }
}
