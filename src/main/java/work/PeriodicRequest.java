/*
 * A request for repeating work; only package work code constructs it.
 */
package work;

import spec.TaskSpec;

public final class PeriodicRequest extends WorkRequest {
	PeriodicRequest(TaskSpec spec) {
		super(spec);
	}
}
