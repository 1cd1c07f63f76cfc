package k2;

/** Holds a pair: the context j and the receiver k registered on it, or an owner in j. */
public final class m_2 {
    public final Object j;
    public final Object k;

    public m_2(Object first, Object second) {
        this.j = first;
        this.k = second;
    }
}
