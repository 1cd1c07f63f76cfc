package helpers;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import sqlite.DatabaseConnection;

import tasks.TaskMode;

import work.WorkData;
import work.WorkTracer;

/** Helpers shared by the database and background-work roles. */
public final class SharedHelpers {
	private static final String KEY_PREFIX = "dev.fluttercommunity.workmanager.";

	// A statement that answers rows, such as a journal_mode pragma, is stepped once.
	public static void execute(DatabaseConnection connection, String sql) {
		Cursor cursor = connection.database.rawQuery(sql, null);
		try {
			cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	// The worker's input: the task's own values, the Dart task name, its mode and unique name.
	public static WorkData buildInputData(String dartTask, Map input, TaskMode mode, String uniqueName) {
		Map values = new HashMap();
		if (input != null) {
			values.putAll(input);
		}
		values.put(KEY_PREFIX + "DART_TASK", dartTask);
		if (mode != null) {
			values.put(KEY_PREFIX + "TASK_MODE", mode.name());
		}
		values.put(KEY_PREFIX + "UNIQUE_NAME", uniqueName);
		return new WorkData(values);
	}

	// Runs the operation on the executor inside a trace section named by label.
	public static void launchOperation(WorkTracer tracer, String label, Executor executor, Runnable operation) {
		executor.execute(() -> {
			tracer.begin(label);
			try {
				operation.run();
			} finally {
				tracer.end();
			}
		});
	}
}
