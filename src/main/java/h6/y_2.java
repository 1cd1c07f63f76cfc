package h6;

import java.util.concurrent.Executor;

/** Launches blocks: l runs the block on the dispatcher unless the context's job is cancelled. */
public final class y_2 {
    public static void l(c1_2 context, Executor dispatcher, Object start, Runnable block, int flags) {
        if (!context.a) {
            dispatcher.execute(block);
        }
    }
}
