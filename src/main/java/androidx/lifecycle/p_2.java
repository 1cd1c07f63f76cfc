package androidx.lifecycle;

/** An observable value that others feed: subclasses act in c() and d() as it gains and loses observers. */
public class p_2 extends m_2 {
}
