package http;

import java.util.HashMap;
import java.util.Map;

import datasource.Source;
import datasource.SourceFactory;

/** Makes network sources that send requestProperties with each request; the kind records which settings they use. */
public final class HttpSourceFactory implements SourceFactory {
	public final int kind;
	public final Map<String, String> requestProperties = new HashMap<>();

	public HttpSourceFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public Source createDataSourceFactory() {
		return new HttpSource(kind, new HashMap<>(requestProperties));
	}

	/** A network source with the factory's kind and the requestProperties it had when the source was made. */
	public static final class HttpSource implements Source {
		public final int kind;
		public final Map<String, String> requestProperties;

		HttpSource(int kind, Map<String, String> requestProperties) {
			this.kind = kind;
			this.requestProperties = requestProperties;
		}
	}
}
