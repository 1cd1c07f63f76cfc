package queries;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

import plugin.WorkQuery;

/** Runs a query on the work database when called (kind 4 only). */
public final class DatabaseTask implements Callable {
	private final WorkQuery query;
	private final WorkDatabase database;

	public DatabaseTask(int kind, WorkQuery query, WorkDatabase database) {
		this.query = query;
		this.database = database;
	}

	@Override
	public Object call() {
		return query.run(database);
	}
}
