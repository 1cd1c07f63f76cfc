package tasks;

/** What a periodic task does to unfinished work under its unique name. */
public enum PeriodicWorkPolicy {
	KEEP,
	REPLACE,
	UPDATE
}
