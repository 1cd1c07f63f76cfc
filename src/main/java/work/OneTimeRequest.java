/*
 * A run-once request; only package work code, such as OneTimeRequestBuilder, constructs it.
 */
package work;

import spec.TaskSpec;

public final class OneTimeRequest extends WorkRequest {
	OneTimeRequest(TaskSpec spec) {
		super(spec);
	}
}
