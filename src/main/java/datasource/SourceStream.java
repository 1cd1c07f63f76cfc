package datasource;

/** The stream a source's data is read from. */
public interface SourceStream {
}
