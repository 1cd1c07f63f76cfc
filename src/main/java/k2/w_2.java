package k2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * An observable value whose version n_2 reads, filled by a block: r_2 kind 12 launches z_2 (which
 * posts q's value) in scope l on dispatcher s once, when active; p marks it started.
 */
public class w_2 extends androidx.lifecycle.m_2 {
    public final AtomicBoolean p = new AtomicBoolean();
    public h6.c1_2 l;
    public Executor s;
    public Supplier<Object> q;
}
