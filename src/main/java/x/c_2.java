package x;

/**
 * Audio session state: the session id f, the handler c its updates go through, and the id e
 * they last delivered on that handler's thread.
 */
public final class c_2 {
    public final Object c;
    public Integer f;
    public Object e;

    public c_2(f0_2 handler) {
        this.c = handler;
    }
}
