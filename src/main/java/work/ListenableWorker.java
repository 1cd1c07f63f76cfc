package work;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ListenableWorker {

    public final Context appContext;

    public final WorkerParameters workerParams;

    public boolean stopped;
    /**
     * The value -256 means "unused"; any other value makes isUsed() return true.
     */
    public final AtomicInteger used = new AtomicInteger(-256);

    public final boolean isUsed() {
        return used.get() != -256;
    }

    public ListenableWorker(
            Context appContext,
            WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    /**
     * Returns a future that has already failed: subclasses must supply their own
     * implementation for expedited work.
     */
    public futures.CompleterFuture getForegroundInfoAsync() {
        // The completer and the future reference each other, so both links are set before the
        // completer is completed.
        futures.FutureCompleter completer = new futures.FutureCompleter();
        completer.cancellationFuture = new futures.PendingFuture();
        futures.CompleterFuture future = new futures.CompleterFuture(completer);
        completer.future = future;
        completer.tag = ForegroundInfoResolver.class;
        try {
            Throwable throwable =
                    new IllegalStateException(
                            "Expedited WorkRequests require a ListenableWorker to provide an "
                                    + "implementation for"
                                    + "`getForegroundInfoAsync()`");
            // Fails the returned future at once. The tag set just after only replaces the class
            // tag used while wiring.
            completer.setException(throwable);
            completer.tag = "default failing getForegroundInfoAsync";
        } catch (Exception e) {
            // If completing through the completer throws, the future's delegate is failed directly,
            // so callers still get a failed future.
            future.delegate.setException(e);
        }
        return future;
    }

    /**
     * Begins execution of this {@link ListenableWorker}.
     *
     * @return the {@link futures.CompleterFuture} of the work
     */
    public abstract futures.CompleterFuture startWork();

    /**
     * Called when this Worker has been told to stop.
     */
    public void onStopped() {}
}
