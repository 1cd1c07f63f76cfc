package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one at a time, in the order given, on the backing executor. */
public final class SerialExecutor implements Executor {
	private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
	private final Executor executor;
	private Runnable active;

	public SerialExecutor(Executor executor) {
		this.executor = executor;
	}

	@Override
	public synchronized void execute(Runnable task) {
		tasks.add(() -> {
			try {
				task.run();
			} finally {
				next();
			}
		});
		if (active == null) {
			next();
		}
	}

	private synchronized void next() {
		active = tasks.poll();
		if (active != null) {
			executor.execute(active);
		}
	}
}
