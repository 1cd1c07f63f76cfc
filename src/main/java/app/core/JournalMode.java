package app.core;

/** How the database keeps its journal. */
public enum JournalMode {
	TRUNCATE,
	WRITE_AHEAD_LOGGING
}
