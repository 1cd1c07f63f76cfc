package sqlite;

/** Opens a connection to the database at a path, or to one held in memory for ":memory:". */
public interface DatabaseDriver {
	DatabaseConnection openDatabase(String path);
}
