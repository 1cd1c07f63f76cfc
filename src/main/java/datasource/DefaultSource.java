package datasource;

import android.content.Context;

/** Reads local data through the app's context and hands network reads to its upstream source. */
public final class DefaultSource implements Source {
	public final Context context;
	public final Source upstream;

	public DefaultSource(Context context, Source upstream) {
		this.context = context;
		this.upstream = upstream;
	}
}
