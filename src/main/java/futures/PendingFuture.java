/*
 * Keeps one outcome under the instance lock. set, setException and cancel all go through complete,
 * where only the first call wins and later calls return false. get waits until complete's
 * notifyAll, then throws CancellationException or ExecutionException, or returns the value.
 * Listeners queued before completion run when it completes; a listener added afterwards is handed
 * to its executor at once.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A future that is completed from outside: set, setException or cancel decide it once, and the
 * listeners added with addListener then run on their executors.
 */
public final class PendingFuture {
  private final List<Object[]> listeners = new ArrayList<>();
  private boolean done;
  private Object value;
  private Throwable failure;
  private boolean cancelled;

  public boolean set(Object result) {
    return complete(result, null, false);
  }

  public boolean setException(Throwable throwable) {
    return complete(null, throwable, false);
  }

  public boolean cancel(boolean mayInterruptIfRunning) {
    return complete(null, null, true);
  }

  private boolean complete(Object result, Throwable throwable, boolean cancel) {
    List<Object[]> toRun;
    synchronized (this) {
      if (done) {
        return false;
      }
      done = true;
      value = result;
      failure = throwable;
      cancelled = cancel;
      notifyAll();
      // The listeners are copied and cleared under the lock and run after it is released, so no
      // executor runs while this future's lock is held.
      toRun = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (Object[] listener : toRun) {
      ((Executor) listener[1]).execute((Runnable) listener[0]);
    }
    return true;
  }

  public void addListener(Runnable listener, Executor executor) {
    synchronized (this) {
      if (!done) {
        listeners.add(new Object[] {listener, executor});
        return;
      }
    }
    executor.execute(listener);
  }

  public synchronized boolean isDone() {
    return done;
  }

  public synchronized Object get() throws InterruptedException, ExecutionException {
    // Looping guards against spurious wakeups from wait.
    while (!done) {
      wait();
    }
    if (cancelled) {
      throw new CancellationException();
    }
    if (failure != null) {
      throw new ExecutionException(failure);
    }
    return value;
  }
}
