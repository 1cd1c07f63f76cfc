/*
 * Attaches this builder's tag set to its own spec and wraps that spec in a one-time request.
 */
package work;

public final class OneTimeRequestBuilder extends RequestBuilder {
	public OneTimeRequestBuilder(Class workerClass) {
		super(workerClass);
	}

	@Override
	public WorkRequest build() {
		spec.tags = tags;
		return new OneTimeRequest(spec);
	}
}
