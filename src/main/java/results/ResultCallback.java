package results;

/** Runs a storage request and reports its result, or the error that stopped it. */
public interface ResultCallback {
  void processEvent(Object request);

  void onError(Exception exception);
}
