package sqlite;

import android.database.sqlite.SQLiteDatabase;

/** Opens connections on the device's SQLite, creating the database file when it is missing. */
public final class SqliteDriver implements DatabaseDriver {
	@Override
	public DatabaseConnection openDatabase(String path) {
		return new DatabaseConnection(SQLiteDatabase.openOrCreateDatabase(path, null));
	}
}
