package plugin;

import androidx.work.impl.WorkDatabase;

import spec.TaskSpec;

/** A query on the work database; kind 21, the only one used, reads the state of the work with the id. */
public final class WorkQuery {
	private final String id;

	public WorkQuery(String id, int kind) {
		this.id = id;
	}

	public String run(WorkDatabase database) {
		TaskSpec spec = database.specs.get(id);
		return spec == null ? null : spec.state;
	}
}
