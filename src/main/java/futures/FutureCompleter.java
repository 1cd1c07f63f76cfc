package futures;

/**
 * Completes the future it is linked to. Cancelling that future is reported through
 * cancellationFuture; tag names the completer in messages.
 */
public final class FutureCompleter {
  public CompleterFuture future;
  public PendingFuture cancellationFuture;
  public Object tag;

  public boolean set(Object value) {
    return future != null && future.delegate.set(value);
  }

  public boolean setException(Throwable throwable) {
    return future != null && future.delegate.setException(throwable);
  }
}
