package tasks;

import java.util.Map;

/** A periodic task as the Dart side asks for it; null fields take the runtime's defaults. */
public final class PeriodicTask {
	public String uniqueName;
	public String taskName;
	public Map inputData;
	public TaskMode mode;
	public long frequencySeconds;
	public Long flexIntervalSeconds;
	public Long initialDelaySeconds;
	public TaskConstraints constraints;
	public BackoffSettings backoff;
	public String tag;
	public PeriodicWorkPolicy existingWorkPolicy;
}
