package worker;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import futures.CompleterFuture;
import futures.FutureCompleter;
import futures.PendingFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listens to a future and to the worker's result future: the first to finish completes the
 * completer with its value or failure; the shared flag makes later runs do nothing.
 */
public final class FutureForwarder implements Runnable {
  private final CompleterFuture future;
  private final BackgroundWorker worker;
  private final AtomicBoolean done;
  private final FutureCompleter completer;

  public FutureForwarder(CompleterFuture future, BackgroundWorker worker, AtomicBoolean done, FutureCompleter completer, int kind) {
    this.future = future;
    this.worker = worker;
    this.done = done;
    this.completer = completer;
  }

  @Override
  public void run() {
    if (!done.compareAndSet(false, true)) {
      return;
    }
    PendingFuture source = future.delegate.isDone() ? future.delegate : worker.m.delegate;
    try {
      completer.set(source.get());
    } catch (ExecutionException e) {
      completer.setException(e.getCause());
    } catch (Exception e) {
      completer.setException(e);
    }
  }
}
