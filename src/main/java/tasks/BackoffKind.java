/*
 * The backoff policies that a task's BackoffSettings can name for retries.
 */
package tasks;

public enum BackoffKind {
	EXPONENTIAL,
	LINEAR
}
