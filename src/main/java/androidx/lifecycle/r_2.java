/*
 * A Runnable that switches on kind code i to run one of many small posted tasks on target j, with
 * each case casting j to its own type. The two r0_2 constructors fix kinds 2 and 3, while the
 * general constructor takes any kind. The tasks include pause and stop dispatch for a lifecycle
 * registry, audio session id generation, delivery of a player message, a locked countdown, and a
 * network-type change that resets estimator counters and samples. One task starts a background
 * Dart task over a message channel. Every kind that no case names calls prefetchDefaultFontManager
 * through FlutterJNI.
 */
package androidx.lifecycle;

import android.content.Context;
import android.media.AudioManager;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import b0.j0_2;
import b0.o1_2;
import b0.r0_2;

import d0.s0_2;
import d0.u0_2;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import h6.c1_2;

import videoplayer.k0_2;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import x.f0_2;

public final class r_2 implements Runnable {
    public final int i;
    public final Object j;

    public r_2(int kind, Object target) {
        this.i = kind;
        this.j = target;
    }

    // the second argument only selects this overload
    public r_2(r0_2 player, int unused) {
        this.i = 2;
        this.j = player;
    }

    /**
     * Only the message is stored as the target; the player argument is not kept.
     */
    public r_2(r0_2 player, o1_2 message) {
        this.i = 3;
        this.j = message;
    }

    @Override
    public final void run() {
        // Read only by case 12.
        boolean active = false;
        switch (this.i) {
            case 0:
                v_2 lifecycleOwner = (v_2) this.j;
                j_2 registry = lifecycleOwner.f;
                int resumedCount = lifecycleOwner.b;
                d_2 pauseEvent = d_2.ON_PAUSE;
                // When b is zero, the owner sets c and dispatches ON_PAUSE. Then, if a is also
                // zero and c is set, it dispatches ON_STOP and sets d. For example, a=0 and b=0
                // with c false yields both events in one run.
                if (resumedCount == 0) {
                    lifecycleOwner.c = true;
                    registry.a(pauseEvent);
                }
                if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                    registry.a(d_2.ON_STOP);
                    lifecycleOwner.d = true;
                    return;
                }
                return;
            case 1:
                j0_2 player = (j0_2) this.j;
                x.c_2 sessionState = player.D;
                Context context = player.f;
                // reading this static field initializes x.j0_2
                String utilValue = x.j0_2.a_3;
                // A new session id comes from the AudioManager that v.f_2.d returns;
                // AudioManager.ERROR (-1) is mapped to 0.
                int generatedSessionId = v.f_2.d(context).generateAudioSessionId();
                Integer sessionId = AudioManager.ERROR == generatedSessionId ? 0 : generatedSessionId;
                sessionState.f = sessionId;
                x.b_2 update = new x.b_2(sessionState, sessionId, 0);
                f0_2 handler = (f0_2) sessionState.c;
                // The update is posted only while the handler's looper thread is alive; otherwise
                // the id stays stored in f and no update is sent.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(update);
                    return;
                }
                return;
            case 2:
                c0.g eventCollector = ((r0_2) this.j).F;
                // Reports event 1034 through L, passing G()'s result and a new a1.a_2.
                eventCollector.L(eventCollector.G(), 1034, new a1.a_2(18));
                return;
            case 3:
                o1_2 message = (o1_2) this.j;
                try {
                    // keeps the checked exception reachable for the catch below
                    if (false) {
                        throw (b0.k_2) null;
                    }
                    synchronized (message) {
                    }
                    try {
                        // Delivers payload c and d to target a. The finally block still calls
                        // a(true) if delivery throws.
                        message.a.c(message.c, message.d);
                    } finally {
                        message.a(true);
                    }
                    return;
                } catch (b0.k_2 deliveryError) {
                    // A delivery failure is logged and then rethrown as unchecked.
                    x.a_2.f("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", deliveryError);
                    throw new RuntimeException(deliveryError);
                }
            case 4:
                c0.g collector = (c0.g) this.j;
                collector.L(collector.G(), 1028, new a1.a_2(26));
                // After event 1028 is reported, f.d() runs on the same collector.
                collector.f.d();
                return;
            case 5:
                ((x.n_2) this.j).e(-1, new c0.d_2(28));
                return;
            case 6:
                s0_2 monitor = (s0_2) this.j;
                // Once counter a0 reaches 300000 or more, flag a1 is set on the object reached
                // through n.j and a0 is reset to 0; below that threshold nothing happens.
                if (monitor.a0 >= 300000) {
                    ((u0_2) monitor.n.j).a1 = true;
                    monitor.a0 = 0;
                    return;
                }
                return;
            case 7:
                ((h0.e_2) this.j).B();
                return;
            case 8:
                c1_2 job = (c1_2) this.j;
                // A null job is allowed and skipped.
                if (job != null) {
                    job.j(null);
                    return;
                }
                return;
            case 9:
                i5.i_2 task = (i5.i_2) this.j;
                // j() runs only when d is pending and c is not yet set. Flipping d off and c on
                // first makes a repeated post of this runnable do nothing.
                if (!task.c && task.d) {
                    task.d = false;
                    task.c = true;
                    task.j();
                    return;
                }
                return;
            case 10:
                ((io.flutter.plugin.platform.t) this.j).e(false);
                return;
            case 11:
                k0.g countdown = (k0.g) this.j;
                // Under lock a, and unless m is set, l is decremented. Reaching exactly 0 calls
                // a(); going below 0 stores an IllegalStateException in n instead. For example,
                // l=1 becomes 0 and calls a(), while l=0 becomes -1 and sets n.
                synchronized (countdown.a) {
                    if (!countdown.m) {
                        long remaining = countdown.l - 1;
                        countdown.l = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException underflow = new IllegalStateException();
                                synchronized (countdown.a) {
                                    countdown.n = underflow;
                                }
                            } else {
                                countdown.a();
                            }
                        }
                    }
                }
                return;
            case 12:
                k2.w_2 liveData = (k2.w_2) this.j;
                if (liveData.c > 0) {
                    active = true;
                }
                // The compareAndSet is evaluated first, so p becomes true even when c is not
                // positive. The coroutine is launched only when both conditions hold.
                if (liveData.p.compareAndSet(false, true) && active) {
                    h6.y_2.l(liveData.l.f(), liveData.s, null, new k2.z_2(liveData, null, 0), 2);
                    return;
                }
                return;
            case 13:
                ((HandlerThread) this.j).quit();
                return;
            case 14:
                ((d5.o_2) this.j).a();
                return;
            case 15:
                ((p0.c_2) this.j).y();
                return;
            case 16:
                BackgroundWorker backgroundWorker = (BackgroundWorker) this.j;
                // Proceeds only if b() is false, h is set and this run flips j from false to true.
                // While j stays true, later runs do nothing.
                if (!backgroundWorker.b() && backgroundWorker.h != null && backgroundWorker.j.compareAndSet(false, true)) {
                    c5.o_2 pendingCallback = backgroundWorker.i;
                    // A scheduled callback that is still pending is cancelled. Clearing its flag l
                    // here also makes case 18 skip it if it fires anyway.
                    if (pendingCallback != null && pendingCallback.l.compareAndSet(true, false)) {
                        pendingCallback.j.removeCallbacks(pendingCallback.m);
                    }
                    // The worker's input data is copied twice into insertion-ordered maps sized by
                    // n5.u_2.b0, the first copy casting each key to String.
                    Map unmodifiableMap = Collections.unmodifiableMap(backgroundWorker.e.b.a_3);
                    Map converted = a.a_2.t(unmodifiableMap);
                    LinkedHashMap stringKeyed = new LinkedHashMap(n5.u_2.b0(converted.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) converted.entrySet()) {
                        stringKeyed.put((String) entry.getKey(), entry.getValue());
                    }
                    LinkedHashMap taskInput = new LinkedHashMap(n5.u_2.b0(stringKeyed.size()));
                    for (Map.Entry entry2 : (Set<Map.Entry>) stringKeyed.entrySet()) {
                        taskInput.put(entry2.getKey(), entry2.getValue());
                    }
                    String dartTask = backgroundWorker.e.b.a("dev.fluttercommunity.workmanager.DART_TASK");
                    // Without the DART_TASK key, the work ends through BackgroundWorker.e with an
                    // i3.v_2 result and no message is sent.
                    if (dartTask == null) {
                        Throwable illegalStateException = new IllegalStateException("Dart task is null");
                        i3.v_2 failure = new i3.v_2();
                        illegalStateException.getMessage();
                        BackgroundWorker.e(backgroundWorker, failure, 0, 4);
                        return;
                    }
                    q4.u_2 flutterApi = backgroundWorker.f;
                    if (flutterApi != null) {
                        k0_2 reply = new k0_2(3, backgroundWorker);
                        String suffix = flutterApi.b;
                        StringBuilder channelBuilder = new StringBuilder("dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask");
                        // An empty suffix leaves the base channel name; otherwise it is appended
                        // after a dot, so suffix "x" yields the name ending in "executeTask.x".
                        if (suffix.length() > 0) {
                            channelBuilder.append(".");
                            channelBuilder.append(suffix);
                        }
                        String channelName = channelBuilder.toString();
                        a0_2 messageChannel = new a0_2(flutterApi.a, channelName, (d5.l_2) q4.u_2.c.getValue(), 5);
                        // The task name and input are combined by n5.j_2.h0 and sent on the
                        // channel. The reply reaches k0_2 through PigeonCallback, which also
                        // receives the channel name.
                        messageChannel.v(n5.j_2.h0(dartTask, taskInput), new app.plugin.PigeonCallback(6, reply, channelName));
                        return;
                    }
                    a6.i_2.c("flutterApi");
                    throw null;
                }
                return;
            case 17:
                ((t4.c_2) this.j).a();
                return;
            case 18:
                c5.o_2 scheduled = (c5.o_2) this.j;
                // Only the run that flips l from true to false calls k.b(), which pairs with the
                // cancellation in case 16.
                if (scheduled.l.compareAndSet(true, false)) {
                    scheduled.k.b();
                    return;
                }
                return;
            case 19:
                k2.m_2 receiverOwner = (k2.m_2) this.j;
                ((Context) receiverOwner.j).unregisterReceiver((v.a_2) receiverOwner.k);
                return;
            case 20:
                v.a_2 receiver = (v.a_2) this.j;
                // D(3, false) is called only when c.i is set.
                if (receiver.c.i) {
                    receiver.a.a.D(3, false);
                    return;
                }
                return;
            case 21:
                x.q_2 networkTypeTask = (x.q_2) this.j;
                // The listener is obtained through get(); a null result means the case does
                // nothing.
                v0.e_2 listener = (v0.e_2) networkTypeTask.a.get();
                if (listener != null) {
                    int networkType = networkTypeTask.c.b();
                    v0.f_2 estimator = listener.a;
                    synchronized (estimator) {
                        int previousType = estimator.n;
                        // Proceeds only when the previous type n is 0 or e is set, and either the
                        // type changed or country o is still unknown.
                        if ((previousType == 0 || estimator.e) && (previousType != networkType || estimator.o == null)) {
                            estimator.n = networkType;
                            // Types 1, 0 and 8 record the new type in n but skip every later step.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (estimator.o == null) {
                                    Context estimatorContext = estimator.a;
                                    // reading this static field initializes x.j0_2
                                    String utilConstant = x.j0_2.a_3;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The country comes from the telephony network ISO when that
                                    // is available and non-empty, and otherwise from the default
                                    // locale; either value passes through w4.e_2.g.
                                    if (estimatorContext != null
                                            && (telephonyManager = (TelephonyManager) estimatorContext.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = w4.e_2.g(networkCountryIso);
                                    } else {
                                        countryCode = w4.e_2.g(Locale.getDefault().getCountry());
                                    }
                                    estimator.o = countryCode;
                                }
                                // l is recomputed for the new type. The time elapsed since h (0
                                // when g is not positive) is passed to b with i and l, and then h,
                                // i, k and j restart.
                                estimator.l = estimator.a(networkType);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                int sinceLast = estimator.g > 0 ? (int) (elapsedRealtime - estimator.h) : 0;
                                estimator.b(sinceLast, estimator.i, estimator.l);
                                estimator.h = elapsedRealtime;
                                estimator.i = 0;
                                estimator.k = 0;
                                estimator.j = 0;
                                // Clears sample store f: list a is emptied, c goes back to -1, and
                                // d and e go to 0.
                                v0.r_2 samples = estimator.f;
                                samples.a.clear();
                                samples.c = -1;
                                samples.d = 0;
                                samples.e = 0;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            case 22:
                ((x0.c_2) this.j).h.d();
                return;
            case 23:
                ((x0.s_2) this.j).m--;
                return;
            case 24:
                x0.z_2.c((x0.z_2) this.j);
                return;
            // Every kind outside 0 to 24, negative ones included, reaches this branch.
            default:
                ((FlutterJNI) ((x4.c_2) this.j).b.f).prefetchDefaultFontManager();
                return;
        }
    }
}
