package futures;

import java.util.concurrent.ExecutionException;

/** The future a {@link FutureCompleter} completes; its state lives in the delegate. */
public final class CompleterFuture {
  public final FutureCompleter completer;
  public final PendingFuture delegate = new PendingFuture();

  public CompleterFuture(FutureCompleter completer) {
    this.completer = completer;
  }

  public Object get() throws InterruptedException, ExecutionException {
    return delegate.get();
  }
}
