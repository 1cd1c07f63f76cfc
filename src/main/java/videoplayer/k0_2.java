package videoplayer;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import kotlin.Result;

/**
 * Kind 3 completes the worker b with Dart's answer: true is success, false a retry, an error a
 * failure.
 */
public final class k0_2 implements BooleanCallback {
    public final int a;
    public final Object b;

    public k0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void invoke(Object result) {
        Result answer = (Result) result;
        work.Result outcome = answer.isFailure() ? new i3.v_2()
                : (Boolean) answer.value ? new work.Success() : new work.Retry();
        BackgroundWorker.e((BackgroundWorker) this.b, outcome, 0, 4);
    }
}
