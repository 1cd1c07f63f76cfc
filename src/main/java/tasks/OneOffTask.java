package tasks;

import java.util.Map;

/** A one-off task as the Dart side asks for it; null fields take the runtime's defaults. */
public final class OneOffTask {
	public String uniqueName;
	public String taskName;
	public Map inputData;
	public TaskMode mode;
	public Long initialDelaySeconds;
	public TaskConstraints constraints;
	public BackoffSettings backoff;
	public String tag;
	public Boolean expedited;
	public QuotaPolicy outOfQuotaPolicy;
	public WorkPolicy existingWorkPolicy;
}
