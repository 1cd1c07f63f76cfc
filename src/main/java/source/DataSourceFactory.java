package source;

import datasource.Source;

/** Makes the data sources that a media source reads from. */
public interface DataSourceFactory {
	Source createDataSourceFactory();
}
