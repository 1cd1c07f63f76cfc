package androidx.lifecycle;

/** Receives the values of an m_2. */
public interface q_2 {
    void b(Object value);
}
