package runtime;

import app.core.SerialExecutor;

import java.util.concurrent.Executors;

/** The work runtime's executors: serialExecutor runs its tasks one at a time, in order. */
public final class TaskExecutorImpl {
	public final SerialExecutor serialExecutor = new SerialExecutor(Executors.newCachedThreadPool());
}
