package dev.fluttercommunity.workmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.r_2;
import androidx.work.WorkerParameters;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.concurrent.atomic.AtomicBoolean;

import work.ListenableWorker;

/**
 * Runs a Dart task in the background: o runs its tasks and m is completed with its result.
 * startWork starts the engine h, arms the timeout i and posts r_2 kind 16, which sends the task
 * (input e) to Dart through f once (j).
 */
public final class BackgroundWorker extends ListenableWorker {
    public executor.WorkExecutor o = Runnable::run;
    public futures.CompleterFuture m = new futures.CompleterFuture(new futures.FutureCompleter());
    public final WorkerParameters e;
    public final AtomicBoolean j = new AtomicBoolean();
    public FlutterEngine h;
    public q4.u_2 f;
    public c5.o_2 i;

    public BackgroundWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.e = workerParams;
    }

    public final boolean b() {
        return stopped;
    }

    // completes the work with its result
    public static void e(BackgroundWorker worker, work.Result result, int unused, int defaults) {
        worker.m.delegate.set(result);
    }

    @Override
    public futures.CompleterFuture startWork() {
        Handler handler = new Handler(Looper.getMainLooper());
        h = new FlutterEngine();
        f = new q4.u_2(h.messenger, "");
        i = new c5.o_2(handler, new work.p0_2(this));
        i.a(10000);
        handler.post(new r_2(16, this));
        return m;
    }
}
