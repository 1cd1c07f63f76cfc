package threading;

import java.util.concurrent.ThreadFactory;

/** Makes the engine's worker threads, numbered in the order they are made. */
public final class NamedThreadFactory implements ThreadFactory {
	public int count;

	@Override
	public Thread newThread(Runnable runnable) {
		return new Thread(runnable, "engine-worker-" + count++);
	}
}
