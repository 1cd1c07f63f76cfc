package tasks;

/** How the Dart side runs the task; handed to the worker in its input. */
public enum TaskMode {
	RELEASE,
	DEBUG
}
