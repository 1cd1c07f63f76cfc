package datasource;

/** Makes sources of media data. */
public interface SourceFactory {
	Source createDataSourceFactory();
}
