package spec;

import java.util.Set;

import work.BackoffMode;
import work.QuotaFallback;
import work.WorkConstraints;
import work.WorkData;

/**
 * One unit of work as the work runtime stores it. State is ENQUEUED, BLOCKED (waiting for the
 * work named by after), RUNNING, SUCCEEDED, FAILED or CANCELLED; a periodic spec has an interval
 * and goes back to ENQUEUED after each run. Times are in milliseconds.
 */
public final class TaskSpec {
	public static final String TAG = "TaskSpec";

	public String id;
	public final String workerClass;
	public String name;
	public String after;
	public String state = "ENQUEUED";
	public WorkData input = WorkData.EMPTY;
	public WorkConstraints constraints;
	public long initialDelay;
	public long interval;
	public long flex;
	public BackoffMode backoffMode = BackoffMode.EXPONENTIAL;
	public long backoffDelay = 30000L;
	public int retries;
	public boolean expedited;
	public QuotaFallback outOfQuotaPolicy;
	public Set tags;

	public TaskSpec(String id, String workerClass) {
		this.id = id;
		this.workerClass = workerClass;
	}

	public void setPeriodic(long intervalMillis, long flexMillis) {
		interval = intervalMillis;
		flex = flexMillis;
	}
}
