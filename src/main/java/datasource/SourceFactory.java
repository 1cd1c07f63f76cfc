package datasource;

/** Makes sources of media data. */
public interface SourceFactory extends source.DataSourceFactory {
}
