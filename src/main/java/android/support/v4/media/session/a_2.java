package android.support.v4.media.session;

import futures.CompleterFuture;
import futures.FutureCompleter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Static helpers shared by the plug-ins. */
public final class a_2 {

    // wraps one value in a reply list
    public static List M(Object value) {
        List list = new ArrayList(1);
        list.add(value);
        return list;
    }

    // runs the task on the executor; the future completes with its result or its failure
    public static CompleterFuture r(Executor executor, String tag, Callable task) {
        FutureCompleter completer = new FutureCompleter();
        CompleterFuture future = new CompleterFuture(completer);
        completer.future = future;
        completer.tag = tag;
        executor.execute(() -> {
            try {
                completer.set(task.call());
            } catch (Throwable t) {
                completer.setException(t);
            }
        });
        return future;
    }
}
