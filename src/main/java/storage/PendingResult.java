package storage;

import futures.PendingFuture;

/** The answer to a storage call, completed or failed once the call has run. */
public final class PendingResult {
  public final PendingFuture future = new PendingFuture();

  public void complete(Object value) {
    future.set(value);
  }

  public void fail(Exception error) {
    future.setException(error);
  }
}
