package work;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import spec.TaskSpec;

/** Builds a work request for a worker class: spec describes the work, tags are added at build. */
public abstract class RequestBuilder {
	public final TaskSpec spec;
	public final Set tags = new LinkedHashSet();

	RequestBuilder(Class workerClass) {
		spec = new TaskSpec(UUID.randomUUID().toString(), workerClass.getName());
	}

	public RequestBuilder setInitialDelay(long seconds) {
		spec.initialDelay = TimeUnit.SECONDS.toMillis(seconds);
		return this;
	}

	public RequestBuilder setBackoff(BackoffMode mode, long delayMillis) {
		spec.backoffMode = mode;
		spec.backoffDelay = delayMillis;
		return this;
	}

	public abstract WorkRequest build();
}
