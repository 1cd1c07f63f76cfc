package http;

import datasource.Source;
import datasource.SourceFactory;

/** Makes network sources; the kind records which settings they use. */
public final class HttpSourceFactory implements SourceFactory {
	public final int kind;

	public HttpSourceFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public Source createDataSourceFactory() {
		return new Source() {
		};
	}
}
