/*
 * Robolectric tests for BackgroundWorker against a fake Dart side. worker() sets the static
 * FlutterEngine.dartEntrypoint hook to install a handler on the given channel, and that handler
 * records each message in calls and replies with a fixed answer. The tests cover sending one task
 * and succeeding, a suffixed channel whose false reply means retry, input with no task key, and a
 * timeout that stops the worker. noDart clears the static hook after each test so it does not leak
 * into the next.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import androidx.lifecycle.a0_2;
import androidx.lifecycle.r_2;
import androidx.work.WorkerParameters;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import io.flutter.embedding.engine.FlutterEngine;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import work.WorkData;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkerTest {
    /**
     * The second test appends ".bg" to this name to match a worker whose channel was built with
     * the "bg" suffix.
     */
    static final String CHANNEL = "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask";
    static final String TASK = "dev.fluttercommunity.workmanager.DART_TASK";
    final List<Object> calls = new ArrayList<>();

    BackgroundWorker worker(Map<String, Object> input, String channel, Object answer) {
        FlutterEngine.dartEntrypoint = dart -> new a0_2(dart, channel, new d5.l_2(), 5)
                .x((messaging.MessageHandler) (message, reply) -> {
                    calls.add(message);
                    reply.reply(answer);
                });
        return new BackgroundWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(new WorkData(input)));
    }

    @After
    public void noDart() {
        FlutterEngine.dartEntrypoint = null;
    }

    @Test
    public void startSendsTaskOnceAndDartTrueSucceeds() throws Exception {
        BackgroundWorker worker = worker(Map.of(TASK, "sync", "n", 1), CHANNEL, List.of(true));
        futures.CompleterFuture future = worker.startWork();
        shadowOf(Looper.getMainLooper()).idle();
        // Running r_2 with kind 16 on the worker sends the task. calls then holds exactly one
        // message: the task name and the full input map.
        new r_2(16, worker).run();
        assertEquals(List.of(List.of("sync", Map.of(TASK, "sync", "n", 1))), calls);
        assertEquals(new work.Success(), future.get());
        // the timeout was disarmed by kind 16 and never fires
        worker.i.m.run();
        // Even after the timeout runnable is invoked directly and a minute of looper time passes,
        // b() stays false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(worker.b());
    }

    @Test
    public void suffixFalseAndMissingTask() throws Exception {
        BackgroundWorker worker = worker(Map.of(TASK, "t"), CHANNEL + ".bg", List.of(false));
        // Engine and channel are set by hand with the suffix "bg", so kind 16 sends on CHANNEL +
        // ".bg" without startWork.
        worker.h = new FlutterEngine();
        worker.f = new q4.u_2(worker.h.messenger, "bg");
        new r_2(16, worker).run();
        // A false reply yields Retry after exactly one message.
        assertEquals(new work.Retry(), worker.m.get());
        assertEquals(1, calls.size());

        BackgroundWorker noTask = worker(Map.of(), CHANNEL, List.of(true));
        // With no task key in the input, startWork completes with an i3.v_2 result and sends
        // nothing, so calls still holds only the message from above.
        noTask.startWork();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noTask.m.get() instanceof i3.v_2);
        assertEquals(1, calls.size());
    }

    @Test
    public void timeoutFiresOncePerArmingAndStopsTheWorker() throws Exception {
        BackgroundWorker worker = worker(Map.of(TASK, "t"), CHANNEL, List.of(true));
        worker.h = new FlutterEngine();
        worker.i = new c5.o_2(new Handler(Looper.getMainLooper()), new work.p0_2(worker));
        // Arms a 5,000 ms timeout on a main-looper handler, and idling for exactly 5 s runs it.
        worker.i.a(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(worker.b());
        // After firing, l reads false, and the worker is stopped with an i3.v_2 result.
        assertFalse(worker.i.l.get());
        assertTrue(worker.m.get() instanceof i3.v_2);
        // Once the timeout has stopped the worker, kind 16 sends no message.
        new r_2(16, worker).run();
        assertTrue(calls.isEmpty());
    }
}
