package tasks;

/** How a task that asks to be retried waits before its next run. */
public final class BackoffSettings {
	public BackoffKind policy;
	public Long delayMillis;
}
