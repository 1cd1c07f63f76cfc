package work;

import futures.FutureCompleter;

import java.util.concurrent.atomic.AtomicBoolean;

import task.WorkBlock;

/** Runs the block and completes the completer with its result or failure, unless cancelled first. */
public final class CompleterTask implements Runnable {
  private final AtomicBoolean cancelled;
  private final FutureCompleter completer;
  private final WorkBlock block;

  public CompleterTask(AtomicBoolean cancelled, FutureCompleter completer, WorkBlock block, int kind) {
    this.cancelled = cancelled;
    this.completer = completer;
    this.block = block;
  }

  @Override
  public void run() {
    if (cancelled.get()) {
      return;
    }
    try {
      completer.set(block.invoke());
    } catch (Throwable t) {
      completer.setException(t);
    }
  }
}
