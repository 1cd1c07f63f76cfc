package source;

/** Makes the data sources that a media source reads from. */
public interface DataSourceFactory {
}
