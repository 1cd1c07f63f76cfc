package workimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;

import futures.CompleterFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import runtime.TaskExecutorImpl;

import spec.TaskSpec;

import work.BackoffMode;
import work.ExistingPolicy;
import work.ListenableWorker;
import work.Retry;
import work.Success;
import work.WorkConstraints;
import work.WorkRequest;
import work.WorkTracer;

/**
 * The work runtime. It keeps each request under its unique name by the existing-work policy and
 * starts due work through its worker class; the outcome is recorded in the spec. Everything that
 * reads or changes the database runs on the serial executor, and delays wait on the main looper.
 * Due work whose constraints the device doesn't meet waits until a broadcast says its state changed.
 */
public final class WorkManagerCore {
	private static WorkManagerCore instance;

	public final Context context;
	public final WorkDatabase database = new WorkDatabase();
	public final TaskExecutorImpl taskExecutor = new TaskExecutorImpl();
	public final Configuration configuration = new Configuration();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Set<String> waiting = new HashSet<>();

	private WorkManagerCore(Context context) {
		this.context = context;
		IntentFilter changes = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
		changes.addAction(Intent.ACTION_BATTERY_OKAY);
		changes.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
		changes.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				taskExecutor.serialExecutor.execute(() -> {
					List<String> ids = new ArrayList<>(waiting);
					waiting.clear();
					ids.forEach(WorkManagerCore.this::start);
				});
			}
		}, changes);
	}

	public static synchronized WorkManagerCore getInstance(Context context) {
		if (instance == null) {
			instance = new WorkManagerCore(context.getApplicationContext());
		}
		return instance;
	}

	// KEEP leaves unfinished work under the name alone, REPLACE cancels it and APPEND_OR_REPLACE
	// makes the new work wait for the latest of it.
	void insert(String name, ExistingPolicy policy, List requests) {
		String latest = null;
		for (TaskSpec spec : database.specs.values()) {
			if (name.equals(spec.name) && !isFinished(spec)) {
				if (policy == ExistingPolicy.REPLACE) {
					spec.state = "CANCELLED";
				}
				latest = spec.id;
			}
		}
		if (latest != null && policy == ExistingPolicy.KEEP) {
			return;
		}
		String after = policy == ExistingPolicy.APPEND_OR_REPLACE ? latest : null;
		for (Object request : requests) {
			TaskSpec spec = ((WorkRequest) request).spec;
			spec.name = name;
			spec.after = after;
			database.specs.put(spec.id, spec);
			if (after != null) {
				spec.state = "BLOCKED";
			} else {
				schedule(spec.id, spec.initialDelay);
			}
		}
	}

	// The unfinished work under the name takes the new spec and keeps its id, state and schedule.
	void update(String name, WorkRequest request) {
		TaskSpec spec = request.spec;
		for (TaskSpec old : database.specs.values()) {
			if (name.equals(old.name) && !isFinished(old)) {
				spec.id = old.id;
				spec.name = name;
				spec.state = old.state;
				spec.retries = old.retries;
				database.specs.put(spec.id, spec);
				return;
			}
		}
		insert(name, ExistingPolicy.KEEP, Collections.singletonList(request));
	}

	private static boolean isFinished(TaskSpec spec) {
		return spec.state.equals("SUCCEEDED") || spec.state.equals("FAILED") || spec.state.equals("CANCELLED");
	}

	private void schedule(String id, long delayMillis) {
		Executor serial = taskExecutor.serialExecutor;
		Runnable due = () -> serial.execute(() -> start(id));
		if (delayMillis > 0) {
			handler.postDelayed(due, delayMillis);
		} else {
			due.run();
		}
	}

	private void start(String id) {
		TaskSpec spec = database.specs.get(id);
		if (!spec.state.equals("ENQUEUED")) {
			return;
		}
		if (!isMet(spec.constraints)) {
			waiting.add(id);
			return;
		}
		spec.state = "RUNNING";
		CompleterFuture future;
		try {
			ListenableWorker worker = (ListenableWorker) Class.forName(spec.workerClass)
					.getConstructor(Context.class, WorkerParameters.class)
					.newInstance(context, new WorkerParameters(spec.input));
			future = worker.startWork();
		} catch (ReflectiveOperationException e) {
			settle(id, "FAILED");
			return;
		}
		future.delegate.addListener(() -> finish(id, future), taskExecutor.serialExecutor);
	}

	// Battery is low as Android's low/okay broadcasts mean it: at 15 % or less while unplugged.
	private boolean isMet(WorkConstraints constraints) {
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		boolean plugged = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
		boolean batteryLow = battery != null && !plugged && battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100) * 100
				<= 15 * battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		boolean storageLow = context.registerReceiver(null, new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW)) != null;
		PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return (!constraints.requiresCharging || plugged) && !(constraints.requiresBatteryNotLow && batteryLow)
				&& (!constraints.requiresDeviceIdle || power.isDeviceIdleMode())
				&& !(constraints.requiresStorageNotLow && storageLow);
	}

	// Retry runs the work again after its backoff, and periodic work runs again after its interval.
	private void finish(String id, CompleterFuture future) {
		Object result;
		try {
			result = future.get();
		} catch (Exception e) {
			result = e;
		}
		TaskSpec spec = database.specs.get(id);
		if (!spec.state.equals("RUNNING")) {
			return;
		}
		if (result instanceof Retry) {
			spec.retries++;
			spec.state = "ENQUEUED";
			schedule(id, spec.backoffMode == BackoffMode.LINEAR
					? spec.backoffDelay * spec.retries
					: spec.backoffDelay << (spec.retries - 1));
		} else if (spec.interval > 0) {
			spec.retries = 0;
			spec.state = "ENQUEUED";
			schedule(id, spec.interval);
		} else {
			settle(id, result instanceof Success ? "SUCCEEDED" : "FAILED");
		}
	}

	// Work waiting for this one starts when it succeeded and ends the same way otherwise.
	private void settle(String id, String state) {
		database.specs.get(id).state = state;
		for (TaskSpec next : new ArrayList<>(database.specs.values())) {
			if (id.equals(next.after) && next.state.equals("BLOCKED")) {
				if (state.equals("SUCCEEDED")) {
					next.state = "ENQUEUED";
					schedule(next.id, next.initialDelay);
				} else {
					settle(next.id, state);
				}
			}
		}
	}

	public static final class Configuration {
		public final WorkTracer tracer = new WorkTracer();
	}
}
