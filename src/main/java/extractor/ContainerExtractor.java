package extractor;

/** Reads a media container's tracks; extension extractors are loaded by class name. */
public interface ContainerExtractor {
}
