package work;

import java.util.concurrent.atomic.AtomicBoolean;

/** Run when a future is cancelled: sets the cancelled flag. */
public final class CancelFlagListener implements Runnable {
  private final AtomicBoolean cancelled;

  public CancelFlagListener(AtomicBoolean cancelled, int kind) {
    this.cancelled = cancelled;
  }

  @Override
  public void run() {
    cancelled.set(true);
  }
}
