/*
 * Attaches this builder's tag set to its own spec and wraps that spec in a periodic request.
 */
package work;

public final class PeriodicRequestBuilder extends RequestBuilder {
	public PeriodicRequestBuilder(Class workerClass) {
		super(workerClass);
	}

	@Override
	public WorkRequest build() {
		spec.tags = tags;
		return new PeriodicRequest(spec);
	}
}
