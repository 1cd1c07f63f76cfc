package executor;

import java.util.concurrent.Executor;

/** Runs the background work's tasks. */
public interface WorkExecutor extends Executor {
}
