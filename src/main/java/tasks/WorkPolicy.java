package tasks;

/** What a one-off task does to unfinished work under its unique name. */
public enum WorkPolicy {
	APPEND,
	KEEP,
	REPLACE,
	APPEND_OR_REPLACE
}
