package locking;

import app.core.PluginHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Serializes the opens of one database: threadLock is shared by every open of the name in this
 * process, and fileLock, when asked for, locks a file beside the database across processes.
 */
public final class ProcessLock {
	private static final Map<String, ReentrantLock> THREAD_LOCKS = new HashMap<>();

	public final ReentrantLock threadLock;
	public final PluginHolder fileLock;

	public ProcessLock(String name, boolean useFileLock) {
		synchronized (THREAD_LOCKS) {
			threadLock = THREAD_LOCKS.computeIfAbsent(name, key -> new ReentrantLock());
		}
		fileLock = useFileLock ? new PluginHolder(name + ".lck", null) : null;
	}
}
