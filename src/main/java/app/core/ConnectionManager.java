/*
 * Keeps a database's context, journal mode and open callback, and prepares connections in a fixed
 * order. configureDatabase sets the journal mode from the configuration and then runs the
 * per-connection setup. Next it hands the connection to the callback, and only after that does it
 * mark the manager configured. configureConnection on its own only turns on foreign key checks.
 */
package app.core;

import android.content.Context;

import helpers.SharedHelpers;

import sqlite.DatabaseConnection;

/** Configures a database on its first open and sets up every connection opened on it. */
public final class ConnectionManager {
	public final Configuration configuration;
	public final Callback callback;
	public boolean configured;
	public boolean initializing;

	public ConnectionManager(Context context, JournalMode journalMode, Callback callback) {
		this.configuration = new Configuration(context, journalMode);
		this.callback = callback;
	}

	public static void configureDatabase(ConnectionManager manager, DatabaseConnection connection) {
		// WRITE_AHEAD_LOGGING selects WAL, and any other mode selects TRUNCATE.
		SharedHelpers.execute(connection, manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING
				? "PRAGMA journal_mode = WAL"
				: "PRAGMA journal_mode = TRUNCATE");
		configureConnection(connection);
		manager.callback.onOpen(connection);
		manager.configured = true;
	}

	public static void configureConnection(DatabaseConnection connection) {
		SharedHelpers.execute(connection, "PRAGMA foreign_keys = ON");
	}

	public static final class Configuration {
		public final Context context;
		public final JournalMode journalMode;

		Configuration(Context context, JournalMode journalMode) {
			this.context = context;
			this.journalMode = journalMode;
		}
	}

	/** Told each time a connection is ready for use. */
	public interface Callback {
		void onOpen(DatabaseConnection connection);
	}
}
