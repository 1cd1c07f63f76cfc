package tasks;

/** The device state a task waits for; null means not required. */
public final class TaskConstraints {
	public Boolean requiresCharging;
	public Boolean requiresBatteryNotLow;
	public Boolean requiresDeviceIdle;
	public Boolean requiresStorageNotLow;
}
