package work;

import spec.TaskSpec;

/** Built work, ready to be enqueued. */
public abstract class WorkRequest {
	public final TaskSpec spec;

	WorkRequest(TaskSpec spec) {
		this.spec = spec;
	}
}
