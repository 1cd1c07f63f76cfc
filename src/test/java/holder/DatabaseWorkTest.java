/*
 * Robolectric tests of the storage and scheduling side of PluginHolder. They cover a file lock, a
 * database driver wrapped around ConnectionManager, and the work runtime. The runtime turns
 * one-off and periodic task descriptions into stored TaskSpec entries and runs due ones through a
 * fake Dart entrypoint. The work tests share one holder, built before each test after the
 * runtime's static instance has been cleared. They read its stored specs only after a status
 * query, and time moves only when idle advances the main looper's clock.
 */
package holder;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.BatteryManager;
import android.os.Looper;
import androidx.lifecycle.a0_2;
import app.core.*;
import io.flutter.embedding.engine.FlutterEngine;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Semaphore;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import spec.TaskSpec;
import sqlite.*;
import tasks.*;
import work.*;
import workimpl.WorkManagerCore;

@RunWith(RobolectricTestRunner.class)
public class DatabaseWorkTest {
  static final String K = "dev.fluttercommunity.workmanager.";
  final Application app = RuntimeEnvironment.getApplication();
  final List<DatabaseConnection> opened = new ArrayList<>();

  @Test
  public void fileLockIsTakenOnceAndFailureNamesThePath() throws Exception {
    String path = new File(app.getCacheDir(), "locks/db.lck").getPath();
    PluginHolder lock = new PluginHolder(path, null);
    // A second lockFile on the same holder keeps the channel it already has.
    lock.lockFile();
    Object channel = lock.secondary;
    lock.lockFile();
    assertSame(channel, lock.secondary);
    // A second holder on the same path cannot take the lock, and the message names the path.
    IllegalStateException e = assertThrows(IllegalStateException.class, new PluginHolder(path, null)::lockFile);
    assertEquals("Unable to lock file: '" + path + "'.", e.getMessage());
  }

  @Test
  public void firstOpenConfiguresAndLaterOpensSetSynchronous() {
    // The callback adds each connection to opened, so the list records every open in order.
    ConnectionManager manager = new ConnectionManager(app, JournalMode.WRITE_AHEAD_LOGGING, opened::add);
    PluginHolder driver = new PluginHolder(manager, new SqliteDriver());
    DatabaseConnection firstOpen = driver.openDatabase("work.db");
    // The first open applies the manager's journal mode, WAL here. A later open of the same file
    // sets synchronous to 1, SQLite's NORMAL.
    assertEquals("wal", DatabaseUtils.stringForQuery(firstOpen.database, "PRAGMA journal_mode", null));
    DatabaseConnection later = driver.openDatabase("work.db");
    assertEquals("1", DatabaseUtils.stringForQuery(later.database, "PRAGMA synchronous", null));
    assertEquals(List.of(firstOpen, later), opened);
    // A lock file with ".lck" appended sits beside the database.
    assertTrue(new File(app.getDatabasePath("work.db") + ".lck").exists());
  }

  @Test
  public void recursiveInitializationFailsAndMemoryTakesNoFileLock() {
    PluginHolder[] driver = new PluginHolder[1];
    // The open callback opens the database again, so the second open starts while the manager is
    // still initializing.
    ConnectionManager manager =
        new ConnectionManager(app, JournalMode.TRUNCATE, c -> driver[0].openDatabase("again.db"));
    driver[0] = new PluginHolder(manager, new SqliteDriver());
    IllegalStateException e =
        assertThrows(IllegalStateException.class, () -> driver[0].openDatabase("again.db"));
    assertTrue(e.getMessage().startsWith("Recursive database initialization detected."));
    // The failed open leaves both flags cleared.
    assertFalse(manager.initializing || manager.configured);

    // An in-memory database opens at ":memory:" and creates no lock file.
    DatabaseConnection connection = new PluginHolder(new ConnectionManager(app, JournalMode.TRUNCATE, opened::add),
        new SqliteDriver()).openDatabase(":memory:");
    assertEquals(":memory:", connection.database.getPath());
    assertFalse(new File(":memory:.lck").exists());
  }

  PluginHolder work;

  // the runtime is one per process; each test's application gets its own
  @Before
  public void freshRuntime() throws Exception {
    Field instance = WorkManagerCore.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    // The holder built with 0 gives access to the work runtime through its secondary field.
    work = new PluginHolder(app, 0);
  }

  @After
  public void noDart() {
    // Clearing the static entrypoint keeps one test's fake Dart answers from reaching the next
    // test.
    FlutterEngine.dartEntrypoint = null;
  }

  String status(String id) throws Exception {
    // Gives the work's state name, or null for an id the runtime does not know.
    return (String) work.getWorkStatusFuture(id).get();
  }

  List<TaskSpec> specs(String name) throws Exception {
    // The status query comes first so the runtime has handled earlier enqueues before its stored
    // specs are read.
    status("");
    return ((WorkManagerCore) work.secondary).database.specs.values().stream()
        .filter(t -> name.equals(t.name)).collect(toList());
  }

  // waits for the work runtime, then lets the main looper's clock run while the runtime holds still
  void idle(long seconds) throws Exception {
    status("");
    Semaphore gate = new Semaphore(0);
    ((WorkManagerCore) work.secondary).taskExecutor.serialExecutor.execute(gate::acquireUninterruptibly);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    gate.release();
  }

  static OneOffTask oneOff(String name, WorkPolicy policy) {
    OneOffTask t = new OneOffTask();
    t.uniqueName = name;
    t.taskName = "sync";
    t.inputData = Map.of("n", 1);
    t.existingWorkPolicy = policy;
    // The 5 s delay and the 10 s linear backoff appear in the spec as 5000 and 10000 ms.
    t.initialDelaySeconds = 5L;
    t.backoff = new BackoffSettings();
    t.backoff.policy = BackoffKind.LINEAR;
    t.backoff.delayMillis = 10000L;
    return t;
  }

  static PeriodicTask periodic(long frequency, Long flex, PeriodicWorkPolicy policy) {
    PeriodicTask t = new PeriodicTask();
    t.uniqueName = "every";
    t.frequencySeconds = frequency;
    t.flexIntervalSeconds = flex;
    t.initialDelaySeconds = 60L;
    t.existingWorkPolicy = policy;
    return t;
  }

  @Test
  public void oneOffMappingsAndPolicies() throws Exception {
    OneOffTask t = oneOff("one", null);
    t.mode = TaskMode.DEBUG;
    t.constraints = new TaskConstraints();
    t.constraints.requiresCharging = true;
    t.tag = "tag";
    t.expedited = true;
    t.outOfQuotaPolicy = QuotaPolicy.DROP_WORK_REQUEST;
    work.enqueueWorkRequest(t);
    TaskSpec spec = specs("one").get(0);
    // The input gains the Dart task name, the mode and the unique name under the plug-in's key
    // prefix, next to the caller's own entry.
    assertEquals(Map.of("n", 1, K + "DART_TASK", "sync", K + "TASK_MODE", "DEBUG", K + "UNIQUE_NAME", "one"),
        spec.input.a_3);
    assertEquals(List.of(5000L, 10000L, true, true, BackoffMode.LINEAR, Set.of("tag"), QuotaFallback.DROP_WORK_REQUEST),
        List.of(spec.initialDelay, spec.backoffDelay, spec.constraints.requiresCharging, spec.expedited,
            spec.backoffMode, spec.tags, spec.outOfQuotaPolicy));

    // KEEP leaves the existing spec as the only one, and REPLACE then cancels it.
    work.enqueueWorkRequest(oneOff("one", WorkPolicy.KEEP));
    assertEquals(List.of(spec), specs("one"));
    work.enqueueWorkRequest(oneOff("one", WorkPolicy.REPLACE));
    assertEquals("CANCELLED", status(spec.id));
  }

  @Test
  public void periodicClampFlexAndPolicies() throws Exception {
    work.enqueuePeriodicWork(periodic(600, null, null));
    TaskSpec spec = specs("every").get(0);
    // A frequency of 600 s is raised to 900000 ms (15 minutes), and with no flex given, the flex
    // equals the interval.
    assertEquals(List.of(900000L, 900000L), List.of(spec.interval, spec.flex));
    work.enqueuePeriodicWork(periodic(3600, 600L, PeriodicWorkPolicy.KEEP));
    assertEquals(List.of(spec), specs("every"));
    // UPDATE keeps the spec's id but takes the new 3600 s interval and 600 s flex. REPLACE then
    // cancels it.
    work.enqueuePeriodicWork(periodic(3600, 600L, PeriodicWorkPolicy.UPDATE));
    TaskSpec updated = specs("every").get(0);
    assertEquals(List.of(spec.id, 3600000L, 600000L), List.of(updated.id, updated.interval, updated.flex));
    work.enqueuePeriodicWork(periodic(3600, null, PeriodicWorkPolicy.REPLACE));
    assertEquals("CANCELLED", status(spec.id));
  }

  static void dartAnswers(Boolean... answers) {
    // Each executeTask call is answered with the next queued boolean, and poll gives null once the
    // queue is empty.
    ArrayDeque<Boolean> queue = new ArrayDeque<>(List.of(answers));
    FlutterEngine.dartEntrypoint = dart -> new a0_2(dart,
        "dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask", new d5.l_2(), 5)
        .x((messaging.MessageHandler) (message, reply) -> reply.reply(List.of(queue.poll())));
  }

  @Test
  public void dueWorkRunsBackgroundWorkerAndRecordsItsOutcome() throws Exception {
    dartAnswers(false, true, true);
    work.enqueueWorkRequest(oneOff("run", null));
    // APPEND_OR_REPLACE adds a second spec behind the first instead of replacing it, so run holds
    // two specs.
    work.enqueueWorkRequest(oneOff("run", WorkPolicy.APPEND_OR_REPLACE));
    List<TaskSpec> run = specs("run");
    // At 4 s the 5 s initial delay has not passed. One more second starts the run.
    idle(4);
    assertEquals("ENQUEUED", status(run.get(0).id));
    idle(1);
    assertEquals("RUNNING", status(run.get(0).id));
    idle(0);
    // Dart answered false: the work runs again after the linear backoff
    assertEquals("ENQUEUED", status(run.get(0).id));
    // The 10 s linear backoff passes, and the second answer, true, completes the first work.
    idle(10);
    idle(0);
    assertEquals("SUCCEEDED", status(run.get(0).id));
    // The appended work runs only after the first has succeeded, and after a further 5 s it takes
    // the third answer.
    idle(5);
    idle(0);
    assertEquals("SUCCEEDED", status(run.get(1).id));
    assertNull(status("unknown"));
  }

  @Test
  public void chargingWorkWaitsUntilThePowerIsConnected() throws Exception {
    dartAnswers(true);
    // A sticky battery broadcast with plugged set to 0 reports that the device is not charging.
    Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0);
    app.sendStickyBroadcast(battery);
    OneOffTask t = oneOff("charge", null);
    t.constraints = new TaskConstraints();
    t.constraints.requiresCharging = true;
    work.enqueueWorkRequest(t);
    String id = specs("charge").get(0).id;
    idle(5);
    idle(0);
    // The 5 s delay has passed, but the work still waits because it requires charging.
    assertEquals("ENQUEUED", status(id));
    // Once the sticky state shows AC power and power-connected is sent, the constraint is met and
    // the work takes Dart's single true answer.
    app.sendStickyBroadcast(battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
    app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
    idle(0);
    idle(0);
    assertEquals("SUCCEEDED", status(id));
  }
}
