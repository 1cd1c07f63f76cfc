package d0;

/** A monitor counting a0 up; n.j holds the u0_2 it flags at 300000. */
public final class s0_2 {
    public int a0;
    public final k2.m_2 n;

    public s0_2(u0_2 owner) {
        this.n = new k2.m_2(owner, null);
    }
}
