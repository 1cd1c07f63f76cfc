package androidx.work.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import spec.TaskSpec;

/**
 * Stand-in for the work library's database (the library is not served here): keeps the work
 * specs in memory, by id, in the order they were added.
 */
public final class WorkDatabase {
	public final Map<String, TaskSpec> specs = new LinkedHashMap<>();
}
