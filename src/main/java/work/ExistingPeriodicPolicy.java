package work;

/** What new periodic work does to unfinished work under the same unique name. */
public enum ExistingPeriodicPolicy {
	KEEP,
	REPLACE,
	UPDATE
}
