/*
 * Choices for expedited work once its quota runs out: demote it or drop it.
 */
package work;

public enum QuotaFallback {
	RUN_AS_NON_EXPEDITED_WORK_REQUEST,
	DROP_WORK_REQUEST
}
