package workimpl;

import work.PeriodicRequest;

/** Updates the unfinished periodic work under a unique name, or enqueues it (kind 0 only). */
public final class PeriodicUpdate implements Runnable {
	private final WorkManagerCore workManager;
	private final String name;
	private final PeriodicRequest request;

	public PeriodicUpdate(WorkManagerCore workManager, String name, PeriodicRequest request, int kind) {
		this.workManager = workManager;
		this.name = name;
		this.request = request;
	}

	@Override
	public void run() {
		workManager.update(name, request);
	}
}
