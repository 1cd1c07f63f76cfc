package plugin;

import java.util.LinkedHashMap;
import java.util.Map;

import tasks.TaskConstraints;

import work.ExistingPeriodicPolicy;
import work.ExistingPolicy;
import work.WorkConstraints;

/** Maps the Dart side's task settings to the work runtime's, and holds the defaults. */
public final class Converters {
	public static final ExistingPolicy defaultExistingPolicy = ExistingPolicy.KEEP;
	public static final ExistingPeriodicPolicy defaultPeriodicPolicy = ExistingPeriodicPolicy.KEEP;
	public static final WorkConstraints defaultConstraints = new WorkConstraints();

	// Keys become strings; an entry without a key is left out.
	public static Map convertInputData(Map input) {
		Map converted = new LinkedHashMap();
		for (Object key : input.keySet()) {
			if (key != null) {
				converted.put(key.toString(), input.get(key));
			}
		}
		return converted;
	}

	public static WorkConstraints toConstraints(TaskConstraints constraints) {
		WorkConstraints converted = new WorkConstraints();
		converted.requiresCharging = Boolean.TRUE.equals(constraints.requiresCharging);
		converted.requiresBatteryNotLow = Boolean.TRUE.equals(constraints.requiresBatteryNotLow);
		converted.requiresDeviceIdle = Boolean.TRUE.equals(constraints.requiresDeviceIdle);
		converted.requiresStorageNotLow = Boolean.TRUE.equals(constraints.requiresStorageNotLow);
		return converted;
	}
}
