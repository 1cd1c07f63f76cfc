package work;

/** The device state work waits for. */
public final class WorkConstraints {
	public boolean requiresCharging;
	public boolean requiresBatteryNotLow;
	public boolean requiresDeviceIdle;
	public boolean requiresStorageNotLow;
}
