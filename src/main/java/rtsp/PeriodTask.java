package rtsp;

/** A task run on a media period's handler. Kind 0, the only one made, finishes its preparation. */
public final class PeriodTask implements Runnable {
  private final MediaPeriodCore period;

  public PeriodTask(MediaPeriodCore period, int kind) {
    this.period = period;
  }

  @Override
  public void run() {
    period.prepared = true;
  }
}
