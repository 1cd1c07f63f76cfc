package work;

/** What new work does to unfinished work under the same unique name. */
public enum ExistingPolicy {
	KEEP,
	REPLACE,
	APPEND_OR_REPLACE
}
