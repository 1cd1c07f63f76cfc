package app.core;

import android.net.Uri;
import datasource.SourceStream;
import java.io.IOException;

/** Reads what a URI's stream holds. */
public interface UriParser {
	Object loadFromUri(Uri uri, SourceStream stream) throws IOException;
}
