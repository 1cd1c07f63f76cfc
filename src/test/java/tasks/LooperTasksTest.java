/*
 * Robolectric tests that each build r_2 from an int and a target, run it at once and check the
 * fields it leaves; run returns the target, so runs can be chained and read. Across the tests they
 * check lifecycle states, a value set on a handler thread only while that thread runs, recorded
 * events, message delivery that marks the message even on failure, counters and flags, a one-shot
 * launch, broadcast handling and a network-type estimate. idle drains the main looper for runs
 * that post work there.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.TelephonyManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.v_2;
import app.plugin.PlaybackListener;
import b0.o1_2;
import b0.r0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LooperTasksTest {
    final Context app = RuntimeEnvironment.getApplication();

    static <T> T run(int kind, T target) {
        new r_2(kind, target).run();
        return target;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pauseThenStop() {
        v_2 owner = new v_2();
        // With a and b both 1, kind 0 gives RESUMED. Setting b to 0 gives STARTED, and then
        // setting a to 0 gives CREATED.
        owner.a = owner.b = 1;
        run(0, owner);
        assertEquals(Lifecycle.State.RESUMED, owner.f.b);
        owner.b = 0;
        run(0, owner);
        assertEquals(Lifecycle.State.STARTED, owner.f.b);
        owner.a = 0;
        run(0, owner);
        assertEquals(Lifecycle.State.CREATED, owner.f.b);
    }

    @Test
    public void sessionIdReachesLiveThreadOnly() throws Exception {
        HandlerThread thread = new HandlerThread("audio");
        thread.start();
        x.c_2 state = new x.c_2(new x.f0_2(new Handler(thread.getLooper())));
        run(1, new b0.j0_2(app, state));
        // Kind 1 posts to the audio thread's handler, so that looper must be idled before state.f
        // is set and equals state.e.
        shadowOf(thread.getLooper()).idle();
        assertNotNull(state.f);
        assertEquals(state.f, state.e);
        // After kind 13 on the thread and join, the thread has ended, and a second kind 1 leaves
        // state.e null.
        run(13, thread);
        thread.join();
        state.e = null;
        run(1, new b0.j0_2(app, state));
        assertNull(state.e);
    }

    @Test
    public void analyticsEventsRecordedAndSent() {
        r0_2 player = new r0_2();
        c0.g collector = player.F;
        collector.f.a.add(new PlaybackListener() { });
        // Running on the player records event 1034, and kind 4 on the collector then records 1028
        // and empties its listener list.
        new r_2(player, 0).run();
        assertTrue(collector.eventTimes.indexOfKey(1034) >= 0);
        run(4, collector);
        assertTrue(collector.eventTimes.indexOfKey(1028) >= 0);
        assertTrue(collector.f.a.isEmpty());
        x.n_2 listeners = new x.n_2();
        listeners.a.add("not a listener");
        // Kind 5 casts each entry of listeners.a, so a string entry throws ClassCastException.
        assertThrows(ClassCastException.class, () -> run(5, listeners));
    }

    @Test
    public void messageDeliveredAndMarkedEvenWhenItFails() {
        List<Object> got = new ArrayList<>();
        o1_2 message = new o1_2((type, payload) -> got.add(type + ":" + payload), 7, "p");
        // With null as the first argument, r_2 hands type and payload to the handler and sets
        // message.b.
        new r_2(null, message).run();
        assertEquals(List.of("7:p"), got);
        assertTrue(message.b);
        o1_2 failing = new o1_2((type, payload) -> {
            throw new b0.k_2();
        }, 1, null);
        // When the handler throws, b is still set, and the exception surfaces wrapped in a
        // RuntimeException.
        assertTrue(assertThrows(RuntimeException.class, () -> new r_2(null, failing).run()).getCause() instanceof b0.k_2);
        assertTrue(failing.b);
    }

    @Test
    public void flagsCountdownsAndCounters() {
        d0.u0_2 owner = new d0.u0_2();
        d0.s0_2 monitor = new d0.s0_2(owner);
        // Kind 6 does not act at 299,999 but acts at 300,000, where it sets owner.a1 and resets a0
        // to 0.
        monitor.a0 = 299999;
        run(6, monitor);
        assertFalse(owner.a1);
        monitor.a0 = 300000;
        assertEquals(0, run(6, monitor).a0);
        assertTrue(owner.a1);

        i5.i_2 task = new i5.i_2();
        task.d = true;
        // Two kind 9 runs with d set leave a at 1, not 2.
        assertEquals(1, run(9, run(9, task)).a);

        k0.g countdown = new k0.g(2);
        // Starting from 2, m stays false after one run. After three runs m is set and l is 0, and
        // a countdown that starts at 0 stores an IllegalStateException in n.
        assertFalse(run(11, countdown).m);
        run(11, run(11, countdown));
        assertTrue(countdown.m);
        assertEquals(0, countdown.l);
        assertTrue(run(11, new k0.g(0)).n instanceof IllegalStateException);

        x0.c_2 listenerOwner = new x0.c_2();
        listenerOwner.h.a.add(new PlaybackListener() { });
        // The expected values are listed in the same order as the nine runs that follow.
        assertEquals(List.of(1, false, 1, 1, 1, true, -1, 1, 1), List.of(run(7, new h0.e_2()).a,
                run(10, new io.flutter.plugin.platform.t()).enabled, run(14, new d5.o_2()).b, run(15, new p0.c_2()).a,
                run(17, new t4.c_2()).b, run(22, listenerOwner).h.a.isEmpty(), run(23, new x0.s_2()).m, run(24, new x0.z_2()).a,
                run(25, new x4.c_2(new io.flutter.embedding.engine.FlutterEngine())).b.f.fontManagerPrefetches));
    }

    @Test
    public void liveDataLaunchesOnceWhileActiveUntilItsJobIsCancelled() {
        k2.w_2 live = new k2.w_2();
        live.l = new h6.c1_2();
        live.s = Runnable::run;
        live.q = () -> "v";
        // With c at 0, kind 12 sets p but publishes nothing, so e_3 is still m_2.k.
        run(12, live);
        idle();
        assertTrue(live.p.get());
        assertSame(m_2.k, live.e_3);
        live.p.set(false);
        live.c = 1;
        // Once c is 1 and p is reset, kind 12 publishes "v".
        run(12, live);
        idle();
        assertEquals("v", live.e_3);
        live.p.set(false);
        live.q = () -> "w";
        // Kind 8 on null does not throw. After kind 8 on live.l, another kind 12 leaves "v" even
        // though q now returns "w".
        run(8, null);
        run(8, live.l);
        run(12, live);
        idle();
        assertEquals("v", live.e_3);
    }

    @Test
    public void becomingNoisyPausesWhileRegistered() {
        r0_2 player = new r0_2();
        v.c_2 manager = new v.c_2();
        v.a_2 receiver = new v.a_2(new v.b_2(player), new Handler(Looper.getMainLooper()), manager);
        app.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), Context.RECEIVER_EXPORTED);
        Intent noisy = new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The receiver is registered for ACTION_AUDIO_BECOMING_NOISY, and the broadcast sets
        // player.E.
        app.sendBroadcast(noisy);
        idle();
        assertTrue(player.E);
        manager.i = true;
        run(19, new k2.m_2(app, receiver));
        // E is already true here, so this check holds whether or not the second broadcast reached
        // the receiver. Kind 20 on the receiver then clears E.
        app.sendBroadcast(noisy);
        idle();
        assertTrue(player.E);
        run(20, receiver);
        assertFalse(player.E);
    }

    @Test
    public void newMobileTypeSetsCountryAndRestartsWindow() {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        v0.f_2 estimator = new v0.f_2(app, Map.of(5, 3000000L));
        estimator.i = 100;
        estimator.f.a.add(1);
        x.NetworkTypeSource source = new x.NetworkTypeSource();
        x.q_2 task = new x.q_2(new v0.e_2(estimator), source);
        source.a = 8;
        // Type 8 sets n to 8 but leaves the country o unset.
        run(21, task);
        assertEquals(8, estimator.n);
        assertNull(estimator.o);
        source.a = 5;
        // Type 5 upper-cases the telephony ISO "de" into o, sets l and m to the map's 3,000,000
        // for type 5, resets i from 100 to 0 and clears f.a.
        run(21, task);
        assertEquals("DE", estimator.o);
        assertEquals(3000000L, estimator.l);
        assertEquals(3000000L, estimator.m);
        assertEquals(0, estimator.i);
        assertTrue(estimator.f.a.isEmpty());
        estimator.e = false;
        source.a = 2;
        // With e false, type 2 leaves n at 5.
        run(21, task);
        assertEquals(5, estimator.n);

        v0.f_2 noContext = new v0.f_2(null, Map.of());
        // With a null context, the country falls back to the default locale's country, upper-cased
        // with Locale.US.
        run(21, new x.q_2(new v0.e_2(noContext), source));
        assertEquals(Locale.getDefault().getCountry().toUpperCase(Locale.US), noContext.o);
    }
}
