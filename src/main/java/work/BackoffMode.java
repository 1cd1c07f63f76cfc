/*
 * LINEAR waits backoffDelay times retries; EXPONENTIAL doubles backoffDelay with each retry.
 */
package work;

public enum BackoffMode {
	EXPONENTIAL,
	LINEAR
}
