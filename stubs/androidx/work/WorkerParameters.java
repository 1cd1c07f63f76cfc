package androidx.work;

import work.WorkData;

/**
 * Stand-in for the work library's worker parameters (the library is not served here): the input
 * data b that the work runtime hands to the worker it starts.
 */
public final class WorkerParameters {
    public final WorkData b;

    public WorkerParameters(WorkData input) {
        this.b = input;
    }
}
