package dev.fluttercommunity.workmanager;

import android.content.Context;

import androidx.work.WorkerParameters;

import work.ListenableWorker;

/** Runs a Dart task in the background: o runs its tasks and m is completed with its result. */
public final class BackgroundWorker extends ListenableWorker {
    public executor.WorkExecutor o;
    public futures.CompleterFuture m;

    public BackgroundWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public futures.CompleterFuture startWork() {
        return m;
    }
}
