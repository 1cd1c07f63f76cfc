package work;

import android.os.Trace;

/** Marks the work runtime's operations as trace sections; a section name holds at most 127 chars. */
public final class WorkTracer {
	public void begin(String label) {
		Trace.beginSection(label.length() > 127 ? label.substring(0, 127) : label);
	}

	public void end() {
		Trace.endSection();
	}
}
