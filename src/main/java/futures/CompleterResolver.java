package futures;

/** Attaches work to a completer; the result is a debug tag. */
public interface CompleterResolver {
  Object attachCompleter(FutureCompleter completer);
}
