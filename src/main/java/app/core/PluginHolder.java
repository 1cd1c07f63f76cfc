/*
 * A general-purpose adapter with two untyped slots, primary and secondary, whose contents are
 * fixed by the constructor that built the instance. Each method casts those slots to the types its
 * role expects, so a method only works on an instance built for that role; a mismatched pairing
 * fails with a ClassCastException. The roles include driving a MediaPlayer and a SoundPool cache,
 * holding a wake lock, counting blocks, loading an extractor extension, reading preferences, and
 * wrapping keys with an Android keystore RSA key. Others build RTSP tracks from a session
 * description, look up saved motion events, schedule one-off and periodic background work, open
 * databases under a thread and file lock, and forward key events as maps.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.net.Uri;
import android.os.PowerManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.LongSparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.work.impl.WorkDatabase;

import audio.AudioContext;
import audio.SoundLogger;

import checks.KotlinChecks;

import collect.ArrayImmutableList;
import collect.Capacities;
import collect.CollectChecks;
import collect.ImmutableLists;

import datasource.DefaultSource;
import datasource.Source;
import datasource.SourceFactory;
import datasource.SourceStream;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import engine.EngineDependency;

import events.EventEmitter;
import events.EventStreamHandler;

import extractor.ContainerExtractor;
import extractor.DiscardingTrackSink;
import extractor.ExtractorSink;
import extractor.SeekIndex;
import extractor.TrackSink;

import futures.CompleterFuture;

import guards.StateChecks;

import helpers.SharedHelpers;

import http.HttpSourceFactory;

import input.CharacterCombiner;
import input.KeyResponder;
import input.PointerEvent;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

import loader.EngineLoader;

import locking.ProcessLock;

import manifest.StreamManifest;

import media.ParseFailure;

import permissions.PermissionChecker;

import players.LoadCompleteListener;
import players.PlayerWrapper;
import players.SoundPoolWrapper;
import players.WrappedPlayer;

import plugin.Converters;
import plugin.WorkQuery;

import queries.DatabaseTask;

import results.ReadRequest;
import results.ResultCallback;

import rtsp.DataLoadable;
import rtsp.MediaDescriptionInfo;
import rtsp.MediaPeriodCore;
import rtsp.MediaTrack;
import rtsp.PeriodTask;
import rtsp.ResponseHeaders;
import rtsp.RtspSessionClient;
import rtsp.RtspSource;
import rtsp.SessionDescriptionInfo;
import rtsp.SessionTiming;
import rtsp.TrackLoader;

import runtime.KeyChannel;
import runtime.TaskExecutorImpl;

import session.SessionCallbacks;

import source.ExtensionLoader;
import source.SampleBuffer;

import sources.AudioSource;

import spec.TaskSpec;

import sqlite.DatabaseConnection;
import sqlite.DatabaseDriver;

import storage.KeyCipher;
import storage.PendingResult;
import storage.SecureStore;

import support.NoBranchMatched;
import support.ReplyAdapter;

import tasks.BackoffKind;
import tasks.BackoffSettings;
import tasks.OneOffTask;
import tasks.PeriodicTask;
import tasks.PeriodicWorkPolicy;
import tasks.QuotaPolicy;
import tasks.TaskConstraints;
import tasks.TaskMode;
import tasks.WorkPolicy;

import text.AsciiCase;

import textutil.Concat;

import threading.NamedThreadFactory;

import util.Logger;
import common.MediaUtil;

import work.BackoffMode;
import work.ExistingPeriodicPolicy;
import work.ExistingPolicy;
import work.OneTimeRequest;
import work.OneTimeRequestBuilder;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.QuotaFallback;
import work.RequestBuilder;
import work.Texts;
import work.WorkConstraints;
import work.WorkLogger;
import work.WorkTracer;

import workimpl.Continuation;
import workimpl.PeriodicUpdate;
import workimpl.WorkManagerCore;

/**
 * Implements many unrelated interfaces so that one holder type can be handed to each consumer; any
 * one instance answers correctly only for the interface matching how it was constructed.
 */
public final class PluginHolder implements DatabaseDriver, UriParser, ExtractorSink, KeyCipher, ResultCallback,
		EventStreamHandler, PlayerWrapper, KeyResponder, SourceFactory {
	/**
	 * Lazily filled by createInstance and returned unchanged by every later call to it.
	 */
	public static PluginHolder instance;
	public static PluginHolder altInstance;

	/**
	 * Role-dependent first slot, for example a Context, a MediaPlayer owner, a keystore alias, a
	 * file path or a counter, depending on the constructor used.
	 */
	public Object primary;
	/**
	 * Role-dependent second slot; several methods also replace it later, such as the wake lock,
	 * the locked file channel, the event listener or the map snapshot.
	 */
	public Object secondary;

	public PluginHolder() {
	}

	/**
	 * Kind 25 prepares a HashMap for getUnmodifiableMap, which fills secondary on its first call;
	 * every other kind prepares the saved-event array and id queue that pollMotionEvent consumes.
	 */
	public PluginHolder(int kind) {
		switch (kind) {
			case 25:
				this.primary = new HashMap();
				return;
			default:
				this.primary = new LongSparseArray();
				this.secondary = new PriorityQueue();
				return;
		}
	}

	public PluginHolder(ConnectionManager databaseConfig, DatabaseDriver delegate) {
		// The getClass call fails fast with a NullPointerException when no delegate driver is
		// given, before any field is set.
		delegate.getClass();
		// openDatabase reads the connection manager from secondary and delegates the actual open
		// to the driver in primary.
		this.secondary = databaseConfig;
		this.primary = delegate;
	}

	public PluginHolder(Object first, Object second) {
		this.primary = first;
		this.secondary = second;
	}

	public PluginHolder(ExtensionLoader extractorsFactory) {
		// The flag starts false; createExtractor sets it once the extension class is missing, so
		// later calls stop trying to load it.
		this.primary = extractorsFactory;
		this.secondary = new AtomicBoolean(false);
	}

	public PluginHolder(androidx.lifecycle.a0_2 channel) {
		this.primary = channel;
		// Hands this holder to the channel right away, so the channel can call back into it as
		// soon as construction returns.
		channel.x(this);
	}

	public PluginHolder(Context context, int kind) {
		// Kind 21 keeps the context as given, which is what updateWakeLock expects; kind 24 keeps
		// the application context with a new HTTP factory for createDataSourceFactory; any other
		// kind pairs the context with the work manager used by the enqueue methods and
		// getWorkStatusFuture.
		switch (kind) {
			case 21:
				this.primary = context;
				break;
			case 24:
				initWithContext(context, new HttpSourceFactory(1));
				break;
			default:
				context.getClass();
				this.primary = context;
				this.secondary = WorkManagerCore.getInstance(context);
				break;
		}
	}

	public PluginHolder(Context context, String name) {
		// The name-specific file is read first, and the shared file serves
		// as a fallback in getStringPref.
		this.primary = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + name, Context.MODE_PRIVATE);
		this.secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", Context.MODE_PRIVATE);
	}

	public PluginHolder(RtspSessionClient client) {
		// setupTracks and resume both read the RTSP client from secondary; primary gets a handler
		// created by MediaUtil.
		this.secondary = client;
		this.primary = MediaUtil.createHandler(null);
	}

	public PluginHolder(Context context, HttpSourceFactory dependencies) {
		initWithContext(context, dependencies);
	}

	public PluginHolder(Object second, Object first, boolean marker) {
		// The argument order is swapped relative to the two-argument constructor: the second
		// argument goes to primary and the first to secondary.
		this.primary = first;
		this.secondary = second;
	}

	public static PluginHolder createInstance() {
		// Built only when no instance exists yet, and that build happens once per process after
		// the field is set.
		if (instance == null) {
			EngineDependency deps = new EngineDependency(15);
			NamedThreadFactory threadFactory = new NamedThreadFactory();
			// The thread factory starts its naming count at zero, and the cached pool creates
			// threads on demand through it.
			threadFactory.count = 0;
			ExecutorService taskExecutor = Executors.newCachedThreadPool(threadFactory);
			FlutterJNI flutterJNI = new FlutterJNI();
			EngineLoader engineConfig = new EngineLoader();
			// The loader starts neither initialized nor started and carries the new JNI bridge and
			// executor; it lands in primary, with the engine dependency in secondary, through the
			// two-object constructor.
			engineConfig.initialized = false;
			engineConfig.started = false;
			engineConfig.flutterJNI = flutterJNI;
			engineConfig.executorService = taskExecutor;
			instance = new PluginHolder(engineConfig, deps);
		}
		return instance;
	}

	public static void updateWakeLock(PluginHolder holder, boolean play, boolean active) {
		// Locking on the holder serializes creation of the wake lock and each acquire or release
		// across threads.
		synchronized (holder) {
			boolean acquire = false;
			// The wake lock is created lazily, only on the first call that asks to play; a call
			// with play false before that finds secondary null and returns without doing anything.
			if (play && holder.secondary == null) {
				if (((Context) holder.primary).checkSelfPermission("android.permission.WAKE_LOCK")
						!= PackageManager.PERMISSION_GRANTED) {
					// Permission not granted, can't acquire wake lock:
					Logger.warn("WakeLockManager",
							"WAKE_LOCK permission not granted, can't acquire wake lock for playback");
					return;
				}
				PowerManager powerManager = (PowerManager) ((Context) holder.primary).getSystemService(Context.POWER_SERVICE);
				if (powerManager == null) {
					Logger.warn("WakeLockManager",
							"PowerManager is null, therefore not creating the WakeLock.");
					return;
				}
				// The partial wake lock is not reference-counted, so a single
				// release() undoes any number of acquire() calls.
				holder.secondary = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ExoPlayer:WakeLockManager");
				((PowerManager.WakeLock) holder.secondary).setReferenceCounted(false);
			}
			PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) holder.secondary;
			if (wakeLock == null) {
				return;
			}
			// The lock is held only when playback is requested and active; play true with active
			// false, or play false, releases it. Because it is not reference-counted, repeated
			// acquires followed by one release leave it released.
			if (play && active) {
				acquire = true;
			}
			if (acquire) {
				wakeLock.acquire();
			} else {
				wakeLock.release();
			}
		}
	}

	@Override
	public void applyAudioAttributes(AudioContext audioAttributesHolder) {
		// Here secondary is the MediaPlayer and primary the WrappedPlayer that owns it; getClass
		// throws if the player is missing.
		MediaPlayer mediaPlayer = (MediaPlayer) secondary;
		mediaPlayer.getClass();
		mediaPlayer.setAudioAttributes(audioAttributesHolder.buildAttributes());
		// A partial wake lock keeps the CPU awake during playback. It needs the owner's context, and an
		// uninitialized context throws.
		if (audioAttributesHolder.stayAwake) {
			Context ownerContext = ((WrappedPlayer) primary).owner.context;
			if (ownerContext == null) {
				KotlinChecks.throwUninitialized("context");
				throw null;
			}
			Context context = ownerContext.getApplicationContext();
			context.getClass();
			// MediaPlayer manages the partial wake lock itself while it plays, using the
			// application context rather than the owner's context.
			mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
			return;
		}
	}

	public boolean tryAcquireBlock() {
		// Balanced with unblock: primary is the active block count and secondary a closed flag.
		// Once the flag is set, no further blocks are granted and the count is left unchanged.
		synchronized (this) {
			if (((AtomicBoolean) secondary).get()) {
				return false;
			}
			((AtomicInteger) primary).incrementAndGet();
			return true;
		}
	}

	public void createSoundPool(AudioContext attributesHolder) {
		// Keeps one SoundPool per distinct set of attributes, keyed by AudioAttributes equality,
		// so sounds sharing the same attributes reuse an existing pool.
		AudioAttributes audioAttributes = attributesHolder.buildAttributes();
		HashMap hashMap = (HashMap) secondary;
		if (!hashMap.containsKey(audioAttributes)) {
			// Each new pool can play up to 32 streams at once.
			SoundPool soundPool = new SoundPool.Builder()
					.setAudioAttributes(audioAttributes)
					.setMaxStreams(32)
					.build();
			((SoundLogger) primary).log("Create SoundPool with " + audioAttributes);
			SoundPoolWrapper poolWrapper = new SoundPoolWrapper(Objects.requireNonNull(soundPool));
			// The load listener gets both this holder and the wrapper, so completion can be routed
			// back to the sounds waiting on this pool.
			soundPool.setOnLoadCompleteListener(new LoadCompleteListener(this, poolWrapper));
			hashMap.put(audioAttributes, poolWrapper);
		}
	}

	public CompleterFuture getWorkStatusFuture(String workId) {
		// The status lookup runs as a database task on the work manager's serial executor, and the
		// caller receives a future that completes when that task has run.
		WorkManagerCore workManager = (WorkManagerCore) secondary;
		WorkDatabase database = workManager.database;
		TaskExecutorImpl taskExecutor = workManager.taskExecutor;
		database.getClass();
		taskExecutor.getClass();
		WorkQuery query = new WorkQuery(workId, 21);
		SerialExecutor serialExecutor = taskExecutor.serialExecutor;
		serialExecutor.getClass();
		return android.support.v4.media.session.a_2.r(serialExecutor, "loadStatusFuture",
				new DatabaseTask(4, query, database));
	}

	public void unblock() {
		// Decrements first and then checks, so an extra call leaves the counter negative when it
		// throws. For example, two tryAcquireBlock calls followed by three unblock calls reach -1
		// on the third, which throws.
		synchronized (this) {
			((AtomicInteger) primary).decrementAndGet();

			if (((AtomicInteger) primary).get() < 0) {
				throw new IllegalStateException("Unbalanced call to unblock() detected.");
			}
		}
	}

	public ContainerExtractor createExtractor(Object... params) {
		Constructor constructor = null;
		// Loading the constructor happens under a lock on the flag, so concurrent callers never
		// load at the same time and all see the flag once a missing class has set it.
		synchronized (secondary) {
			if (!((AtomicBoolean) secondary).get()) {
				try {
					// The constructor is looked up again on each call while the flag is false.
					constructor = ((ExtensionLoader) primary).loadConstructor();
				} catch (ClassNotFoundException ignore) {
					((AtomicBoolean) secondary).set(true);
				} catch (Exception e1) {
					throw new RuntimeException("Error instantiating extension", e1);
				}
			}
		}
		// A null result means the extension is unavailable, and callers must handle it.
		if (constructor == null) {
			return null;
		}
		try {
			// Instantiation happens outside the lock; the params must match the loaded
			// constructor's signature or the call throws IllegalStateException.
			return (ContainerExtractor) constructor.newInstance(params);
		} catch (Exception e2) {
			throw new IllegalStateException("Unexpected error creating extractor", e2);
		}
	}

	public synchronized Map getUnmodifiableMap() {
		// The snapshot is taken on the first call and then reused, so later changes to the HashMap
		// in primary are not reflected in the returned map.
		if (secondary == null) {
			secondary = Collections.unmodifiableMap(new HashMap<>((HashMap) primary));
		}
		return (Map) secondary;
	}

	public String getStringPref(String key) {
		// Returns null when neither the name-specific nor the shared preferences file holds the
		// key.
		String value = ((SharedPreferences) primary).getString(key, null);
		if (value != null) {
			return value;
		}
		return ((SharedPreferences) secondary).getString(key, null);
	}

	public void lockFile() throws IOException {
		String path = (String) primary;
		// Does nothing if a channel is already held, so the lock is taken at most once until the
		// caller closes the channel and clears secondary, as openDatabase does.
		if (secondary == null) {
			try {
				File file = new File(path);
				File parentFile = file.getParentFile();
				if (parentFile != null) {
					// Missing parent directories are created first, so a lock path in a new
					// directory can still be opened.
					parentFile.mkdirs();
				}

				// Opening a FileOutputStream creates the file if needed. The channel is stored
				// before locking, so the catch block can close it if the lock fails.
				FileChannel fromChannel = new FileOutputStream(file).getChannel();
				secondary = fromChannel;

				if (fromChannel != null) {
					// Blocks until this process gets an exclusive lock on the file; the lock is
					// held as long as the channel stays open.
					fromChannel.lock();
				}
			} catch (Throwable th) {
				FileChannel openChannel = (FileChannel) secondary;

				if (openChannel != null) {
					openChannel.close();
				}

				// Clearing the slot after a failure lets a later call try again from scratch.
				secondary = null;

				throw new IllegalStateException(Texts.join("Unable to lock file: '", path, "'."), th);
			}
		}
	}

	public KeyGenParameterSpec createKeyGenSpec(Calendar yesterday, Calendar tomorrow) {
		// Primary holds the keystore alias, which also names the certificate subject, as in
		// CN=alias.
		String alias = (String) primary;
		// Digest, block mode and padding here must agree with the cipher transformation used in
		// wrapKey and unwrapKey.
		return (new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
				.setCertificateSubject(new X500Principal(Concat.join("CN=", alias)))
				.setDigests("SHA-256")
				.setBlockModes("ECB")
				.setEncryptionPaddings("OAEPPadding")
				.setCertificateSerialNumber(BigInteger.valueOf(1L))
				.setCertificateNotBefore(yesterday.getTime())
				.setCertificateNotAfter(tomorrow.getTime())
				.build();
	}

	public void setupTracks(PluginHolder describeResponse) {
		// The argument is a holder whose primary carries the DESCRIBE response headers and whose
		// secondary carries the parsed session description.
		RtspSessionClient client = (RtspSessionClient) this.secondary;
		SessionTiming sessionTiming = SessionTiming.DEFAULT;

		// Without a range attribute, the default timing is used.
		String range = ((SessionDescriptionInfo) describeResponse.secondary).attributes.get("range");
		if (range != null) {
			try {
				sessionTiming = SessionTiming.parse(range);
			} catch (ParseFailure e) {
				// A malformed range ends setup here: no tracks are built and the client's listener
				// gets the parse failure.
				client.listener.onFailure("SDP format error.", e);
				return;
			}
		}

		Uri uri = client.uri;

		// The track array starts with room for four entries and grows only when more supported
		// tracks appear.
		CollectChecks.checkNonnegative("initialCapacity", 4);
		Object[] tracks = new Object[4];

		int trackCount = 0;
		int index = 0;

		while (true) {
			ArrayImmutableList descriptions = ((SessionDescriptionInfo) describeResponse.secondary).mediaDescriptions;
			if (index >= descriptions.count) {
				break;
			}
			MediaDescriptionInfo description = (MediaDescriptionInfo) descriptions.get(index);

			// Encodings are compared in upper case, so a lowercase "h264" in the description
			// still matches.
			String encoding = AsciiCase.toUpperCase(description.rtpMap.encoding);
			// getClass throws if the uppercased encoding came back null.
			encoding.getClass();

			int format;
			// Each recognized encoding maps to an index from 0 to 16; any other encoding gets -1
			// and its media description is skipped below.
			switch (encoding) {
				case "MPEG4-GENERIC":
					format = 0;
					break;
				case "L8":
					format = 1;
					break;
				case "AC3":
					format = 2;
					break;
				case "AMR":
					format = 3;
					break;
				case "L16":
					format = 4;
					break;
				case "VP8":
					format = 5;
					break;
				case "VP9":
					format = 6;
					break;
				case "H264":
					format = 7;
					break;
				case "H265":
					format = 8;
					break;
				case "OPUS":
					format = 9;
					break;
				case "PCMA":
					format = 10;
					break;
				case "PCMU":
					format = 11;
					break;
				case "MP4A-LATM":
					format = 12;
					break;
				case "AMR-WB":
					format = 13;
					break;
				case "MP4V-ES":
					format = 14;
					break;
				case "H263-1998":
					format = 15;
					break;
				case "H263-2000":
					format = 16;
					break;
				default:
					format = -1;
					break;
			}
			// Only media descriptions with a supported payload format become tracks.
			switch (format) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16: {
					MediaTrack track = new MediaTrack((ResponseHeaders) describeResponse.primary, description, uri);
					int newCount = trackCount + 1;
					// Capacity grows only when the array is full. For example, the fifth supported
					// track has newCount 5 against a length of 4, so the array is copied to the
					// larger capacity before the track is stored.
					int capacity = Capacities.expandedCapacity(tracks.length, newCount);
					if (capacity > tracks.length) {
						tracks = Arrays.copyOf(tracks, capacity);
					}
					tracks[trackCount] = track;
					trackCount = newCount;
					break;
				}
				default:
					break;
			}
			index++;
		}
		// Only the first trackCount slots become the list, so unused spare capacity is left out.
		ArrayImmutableList playableTracks = ImmutableLists.fromArray(trackCount, tracks);

		// A description whose encodings are all unsupported ends in a failure report and leaves
		// tracksReady false.
		if (playableTracks.isEmpty()) {
			client.listener.onFailure("No playable track.", null);
		} else {
			SessionCallbacks sessionListener = client.listener;
			sessionListener.getClass();

			long stopMs = sessionTiming.stopMs;
			MediaPeriodCore mediaPeriod = sessionListener.period;

			for (int trackIndex = 0; trackIndex < playableTracks.count; trackIndex++) {
				MediaTrack mediaTrack = (MediaTrack) playableTracks.get(trackIndex);

				// Each loader gets its position in the playable list, which can differ from the
				// media description's position when unsupported descriptions were skipped.
				TrackLoader trackLoader = new TrackLoader(mediaPeriod, mediaTrack, trackIndex, mediaPeriod.channelFactory);

				// The loader is registered with the media period before loading starts, so the
				// period already knows about it when the first callbacks arrive.
				mediaPeriod.loaders.add(trackLoader);

				DataLoadable loadable = trackLoader.loadInfo.loadable;
				SessionCallbacks loaderCallback = mediaPeriod.loaderCallback;

				// Loading starts immediately for every track with the period's shared loader
				// callback.
				trackLoader.loader.startLoading(loadable, loaderCallback, 0);
			}

			RtspSource timeline = ((RtspSource) mediaPeriod.sourceHolder.primary);
			// With a stop time, the duration is stop minus start in milliseconds passed through
			// msToUs; for example, start 2000 and stop 12000 pass 10000. An unset stop passes the
			// unset marker through unchanged.
			timeline.timelineDurationUs = stopMs == MediaUtil.UNSET ? stopMs : MediaUtil.msToUs(stopMs - sessionTiming.startMs);
			// An unset stop time marks an open end. Such a timeline is live, not
			// seekable and of unset duration, and every other stop time makes it seekable.
			timeline.timelineSeekable = !(stopMs == MediaUtil.UNSET);
			timeline.timelineLive = stopMs == MediaUtil.UNSET;
			timeline.timelinePlaceholder = false;
			// The timeline fields must all be set before the refresh, which publishes them as one
			// update.
			timeline.refreshSourceInfo();

			// Set last, so the flag is true only after every loader has started and the timeline
			// has been refreshed.
			client.tracksReady = true;
		}
	}

	public void resume() {
		RtspSessionClient client = (RtspSessionClient) secondary;
		// Resuming is only valid from state 2; any other state makes checkState throw before
		// anything changes.
		StateChecks.checkState(client.rtspState == 2);
		client.rtspState = 1;
		client.pausing = false;
		long pendingSeekUs = client.pendingSeekPositionUs;
		// A seek recorded while paused is carried out now, after the microsecond position is
		// converted for startPlayback.
		if (pendingSeekUs != MediaUtil.UNSET) {
			client.startPlayback(MediaUtil.usToMs(pendingSeekUs));
		}
	}

	public MotionEvent pollMotionEvent(PointerEvent pointerEvent) {
		// Primary maps event ids to saved MotionEvents, and secondary is a min-queue of ids whose
		// saved events are due to be dropped.
		long eventId = pointerEvent.motionEventId;

		LongSparseArray savedEvents = (LongSparseArray) primary;

		PriorityQueue removeIds = (PriorityQueue) secondary;
		// Every queued id below the requested one is stale, and its saved event is removed. For
		// example, with queue {3, 5, 8} and id 5, event 3 is dropped, 5 is popped next, and 8
		// stays queued.
		while (!removeIds.isEmpty() && ((Long) removeIds.peek()).longValue() < eventId) {
			savedEvents.remove(((Long) removeIds.poll()).longValue());
		}
		if (!removeIds.isEmpty() && ((Long) removeIds.peek()).longValue() == eventId) {
			removeIds.poll();
		}
		MotionEvent motionEvent = (MotionEvent) savedEvents.get(eventId);
		// The event is removed once it is returned, so a second poll for the same id yields null.
		savedEvents.remove(eventId);
		return motionEvent;
	}

	public void setLocale(Locale locale) {
		// Changes the JVM-wide default locale as well as the locale stored in the resources
		// configuration of the Context held in secondary.
		Locale.setDefault(locale);
		Context context = (Context) secondary;
		Configuration config = context.getResources().getConfiguration();
		config.setLocale(locale);
		context.createConfigurationContext(config);
	}

	public void sendEvent(String eventName, HashMap methodCallArguments) {
		EventEmitter sink = (EventEmitter) secondary;
		// Nothing is sent while no listener is set, for example before setListener or after
		// onCancel.
		if (sink != null) {
			Map resultEvent;
			if (methodCallArguments.isEmpty()) {
				// With no arguments, the event is a one-entry map holding only the event name.
				resultEvent = Collections.singletonMap("event", eventName);
				resultEvent.getClass();
			} else {
				// The arguments are copied in their original order, and the event name is put
				// last, replacing any argument already keyed "event".
				resultEvent = new LinkedHashMap<>(methodCallArguments);
				resultEvent.put("event", eventName);
			}
			sink.emit(resultEvent);
		}
	}

	public TrackSink getTrackOutput(int mainTrackType) {
		int index = 0;
		while (true) {
			// Primary and secondary are parallel arrays: the track type at an index selects the
			// sample buffer at the same index, and the first match wins.
			int[] trackTypes = (int[]) primary;
			if (index >= trackTypes.length) {
				Logger.error("BaseMediaChunkOutput",
						"Unmatched track of type: " + mainTrackType);
				// A type with no buffer is logged, and its samples go to a sink that discards them
				// instead of failing.
				return new DiscardingTrackSink();
			}
			if (mainTrackType == trackTypes[index]) {
				return ((SampleBuffer[]) secondary)[index];
			}
			index++;
		}
	}

	@Override
	public void prepare() {
		((MediaPlayer) secondary).prepareAsync();
	}

	@Override
	public void pause() {
		((MediaPlayer) secondary).pause();
	}

	@Override
	public void setLooping(boolean loop) {
		((MediaPlayer) secondary).setLooping(loop);
	}

	@Override
	public void stopPlayer() {
		((MediaPlayer) secondary).stop();
	}

	@Override
	public void onDataReady(SeekIndex seekIndex) {
	}

	@Override
	public Key unwrapKey(byte[] wrappedKeyBytes) throws Exception {
		KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
		keystore.load(null);
		String alias = (String) primary;
		Key key = keystore.getKey(alias, null);

		if (key == null) {
			throw new Exception(Concat.join("No key found under alias: ", alias));
		}

		if (!(key instanceof PrivateKey)) {
			throw new Exception("Not an instance of a PrivateKey");
		}

		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "AndroidKeyStoreBCWorkaround");
		// The OAEP parameters (SHA-256 digest, MGF1 with SHA-1) must
		// match wrapKey exactly, or previously wrapped keys will no longer unwrap.
		cipher.init(Cipher.UNWRAP_MODE, (PrivateKey) key,
				new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
		// The unwrapped bytes are returned as an AES secret key, so only AES keys wrapped by
		// wrapKey come back usable.
		return cipher.unwrap(wrappedKeyBytes, "AES", Cipher.SECRET_KEY);
	}

	@Override
	public byte[] wrapKey(Key key) throws Exception {
		// Wrapping needs no stored private key and fails with an exception naming the alias when
		// no certificate exists under it.
		KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
		keystore.load(null);
		String alias = (String) primary;
		Certificate entry = keystore.getCertificate(alias);

		if (entry == null) {
			throw new Exception(Concat.join("No certificate found under alias: ", alias));
		}

		PublicKey publicKey = entry.getPublicKey();

		if (publicKey == null) {
			throw new Exception(Concat.join("No key found under alias: ", alias));
		}

		Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding", "AndroidKeyStoreBCWorkaround");
		// Only the certificate's public key is needed to wrap, while
		// unwrapping needs the private key.
		cipher.init(Cipher.WRAP_MODE, publicKey,
				new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
		return cipher.wrap(key);
	}

	@Override
	public Cipher getCipher(Context context) {
		// Always returns null; no cipher is built from the context.
		return null;
	}

	@Override
	public void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		// Removes the entry under the alias in primary, which makes later wrapKey and unwrapKey
		// calls fail until a new key pair is generated.
		KeyStore keystore = KeyStore.getInstance("AndroidKeyStore");
		keystore.load(null);
		keystore.deleteEntry((String) primary);
	}

	public void enqueueWorkRequest(OneOffTask oneTimeTaskData) {
		// Primary is the application context and secondary the work manager, as set up by the
		// default branch of the context-and-kind constructor.
		Map inputData = oneTimeTaskData.inputData;
		Context appContext = (Context) primary;
		String taskName = oneTimeTaskData.uniqueName;
		Boolean expedited = oneTimeTaskData.expedited;

		// Only an explicit TRUE counts as expedited; a null flag is treated like false, both here
		// and for the quota settings below.
		if (KotlinChecks.areEqual(expedited, Boolean.TRUE)) {
			PermissionChecker.warnIfMissing(appContext,
					"android.permission.FOREGROUND_SERVICE_SHORT_SERVICE",
					"expedited work (setExpedited)",
					"FOREGROUND_SERVICE_SHORT_SERVICE is declared by the plugin by default; keep it if you use expedited work (see the workmanager_android README, issue #725).");
		}
		ExistingPolicy defaultPolicy = Converters.defaultExistingPolicy;
		RequestBuilder workerBuilder = new OneTimeRequestBuilder(BackgroundWorker.class);
		// The worker input packs the task name, the converted input map, or null when none is
		// given, the mode and the unique name.
		workerBuilder.spec.input = SharedHelpers.buildInputData(oneTimeTaskData.taskName,
				inputData != null ? Converters.convertInputData(inputData) : null, oneTimeTaskData.mode, taskName);
		Long initialDelaySeconds = oneTimeTaskData.initialDelaySeconds;
		// A missing initial delay means no delay.
		long initialDelay = initialDelaySeconds != null ? initialDelaySeconds.longValue() : 0L;
		OneTimeRequestBuilder requestBuilder = (OneTimeRequestBuilder) workerBuilder.setInitialDelay(initialDelay);
		TaskConstraints dartSideConstraints = oneTimeTaskData.constraints;
		WorkConstraints nativeSideConstraints;
		if (dartSideConstraints != null) {
			nativeSideConstraints = Converters.toConstraints(dartSideConstraints);
		} else {
			// Without constraints from the request, shared default constraints are used.
			nativeSideConstraints = Converters.defaultConstraints;
		}
		nativeSideConstraints.getClass();
		requestBuilder.spec.constraints = nativeSideConstraints;

		BackoffSettings dartBackOffCriteria = oneTimeTaskData.backoff;
		if (dartBackOffCriteria != null) {
			Long backoffDelayMillis = dartBackOffCriteria.delayMillis;
			BackoffKind backOffCriteria = dartBackOffCriteria.policy;
			// Backoff is applied only when both the policy and the delay are present; ordinal 0
			// maps to exponential, 1 to linear, and any other ordinal throws.
			if (backOffCriteria != null && backoffDelayMillis != null) {
				BackoffMode nativeBackOffCriteria;
				switch (backOffCriteria.ordinal()) {
					case 0:
						nativeBackOffCriteria = BackoffMode.EXPONENTIAL;
						break;
					case 1:
						nativeBackOffCriteria = BackoffMode.LINEAR;
						break;
					default:
						throw new NoBranchMatched();
				}
				requestBuilder.setBackoff(nativeBackOffCriteria, backoffDelayMillis);
			}
		}
		String tag = oneTimeTaskData.tag;
		if (tag != null) {
			requestBuilder.tags.add(tag);
		}
		// The quota fallback defaults to running as non-expedited work; ordinal 1 switches it to
		// dropping the request, and ordinal 0 keeps the default.
		QuotaFallback quotaFallback = QuotaFallback.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
		if (KotlinChecks.areEqual(expedited, Boolean.TRUE)) {
			QuotaPolicy dartOutOfQuotaPolicy = oneTimeTaskData.outOfQuotaPolicy;
			if (dartOutOfQuotaPolicy != null) {
				int quotaOrdinal = dartOutOfQuotaPolicy.ordinal();
				if (quotaOrdinal != 0) {
					if (quotaOrdinal != 1) {
						throw new NoBranchMatched();
					}
					quotaFallback = QuotaFallback.DROP_WORK_REQUEST;
				}
			}
			// The expedited flag and quota fallback are written into the task spec only for
			// expedited requests, so a non-expedited request ignores any quota policy it carries.
			TaskSpec spec = requestBuilder.spec;
			spec.expedited = true;
			spec.outOfQuotaPolicy = quotaFallback;
		}
		OneTimeRequest workRequest = (OneTimeRequest) requestBuilder.build();
		WorkManagerCore wm = (WorkManagerCore) secondary;
		WorkPolicy dartExistingWorkPolicy = oneTimeTaskData.existingWorkPolicy;
		ExistingPolicy nativeExistingPolicy;
		if (dartExistingWorkPolicy != null) {
			// Ordinal 1 maps to KEEP and 2 to REPLACE, while 0 and 3 both map to
			// APPEND_OR_REPLACE; anything else throws, and a null policy uses the converter's
			// default.
			int policyOrdinal = dartExistingWorkPolicy.ordinal();
			nativeExistingPolicy = ExistingPolicy.APPEND_OR_REPLACE;
			if (policyOrdinal != 0) {
				if (policyOrdinal != 1) {
					if (policyOrdinal != 2) {
						if (policyOrdinal != 3) {
							throw new NoBranchMatched();
						}
					} else {
						nativeExistingPolicy = ExistingPolicy.REPLACE;
					}
				} else {
					nativeExistingPolicy = ExistingPolicy.KEEP;
				}
			}
		} else {
			nativeExistingPolicy = Converters.defaultExistingPolicy;
		}
		wm.getClass();
		nativeExistingPolicy.getClass();
		List requests = android.support.v4.media.session.a_2.M(workRequest);
		// The single request is enqueued as unique work under the task's unique name, so the
		// existing-work policy decides what happens to work already queued under that name.
		new Continuation(wm, taskName, nativeExistingPolicy, requests, 0).enqueue();

		if (inputData != null) {
			Converters.convertInputData(inputData);
		}

		System.currentTimeMillis();
		appContext.getClass();
	}

	public void enqueuePeriodicWork(PeriodicTask periodicTaskData) {
		String uniqueName = periodicTaskData.uniqueName;
		String taskName = periodicTaskData.taskName;
		Map inputData = periodicTaskData.inputData;
		// The input map is converted once up front and reused when the worker input is built.
		Map convertedInputData = inputData != null ? Converters.convertInputData(inputData) : null;
		TaskMode mode = periodicTaskData.mode;
		long frequencySeconds = periodicTaskData.frequencySeconds;
		Long flexIntervalSeconds = periodicTaskData.flexIntervalSeconds;
		Long initialDelaySeconds = periodicTaskData.initialDelaySeconds;
		TaskConstraints dartConstraints = periodicTaskData.constraints;
		WorkConstraints nativeConstraints = dartConstraints != null
				? Converters.toConstraints(dartConstraints)
				: Converters.defaultConstraints;
		BackoffSettings backoffSettings = periodicTaskData.backoff;
		String tag = periodicTaskData.tag;
		nativeConstraints.getClass();
		TimeUnit timeUnit = TimeUnit.SECONDS;
		RequestBuilder nativeWorkerBuilder;
		// With a flex interval, both the frequency and the flex are converted from seconds to
		// milliseconds and passed on unchanged.
		if (flexIntervalSeconds != null) {
			long flexInterval = flexIntervalSeconds;
			timeUnit.getClass();
			nativeWorkerBuilder = new PeriodicRequestBuilder(BackgroundWorker.class);
			nativeWorkerBuilder.spec.setPeriodic(
					timeUnit.toMillis(frequencySeconds),
					timeUnit.toMillis(flexInterval));
		} else {
			timeUnit.getClass();
			nativeWorkerBuilder = new PeriodicRequestBuilder(BackgroundWorker.class);
			TaskSpec nativeWorkerBuilderSpec = nativeWorkerBuilder.spec;
			long repeatIntervalInMilli = timeUnit.toMillis(frequencySeconds);
			nativeWorkerBuilderSpec.getClass();
			// Without a flex interval, an interval below 900000 ms is raised to that minimum with
			// a warning, and the flex equals the interval. For example, 600 seconds gives 600000
			// ms, which becomes 900000 for both, while 3600 seconds stays 3600000 for both.
			int repeatIntervalIsSmaller = repeatIntervalInMilli < 900000L ? -1 : (repeatIntervalInMilli == 900000L ? 0 : 1);
			if (repeatIntervalIsSmaller < 0) {
				WorkLogger.get().warning(TaskSpec.TAG, "Interval duration lesser than minimum allowed value; Changed to 900000");
			}
			long intervalMillis = repeatIntervalIsSmaller < 0 ? 900000L : repeatIntervalInMilli;
			long flexMillis = repeatIntervalIsSmaller < 0 ? 900000L : repeatIntervalInMilli;
			nativeWorkerBuilderSpec.setPeriodic(intervalMillis, flexMillis);
		}
		nativeWorkerBuilder.spec.input = SharedHelpers.buildInputData(taskName, convertedInputData, mode, uniqueName);
		// A missing initial delay means none, and it is passed to setInitialDelay in seconds just
		// as in enqueueWorkRequest.
		long initialDelayInSeconds = initialDelaySeconds != null ? initialDelaySeconds.longValue() : 0L;
		PeriodicRequestBuilder initialDelayedNativeWorkerBuilder = (PeriodicRequestBuilder) nativeWorkerBuilder.setInitialDelay(initialDelayInSeconds);
		initialDelayedNativeWorkerBuilder.spec.constraints = nativeConstraints;
		if (backoffSettings != null) {
			Long backoffDelayMillis = backoffSettings.delayMillis;
			BackoffKind backoffKind = backoffSettings.policy;
			// As in enqueueWorkRequest, backoff needs both a policy and a delay, and ordinals
			// other than 0 or 1 throw.
			if (backoffKind != null && backoffDelayMillis != null) {
				BackoffMode nativeBackoffMode;
				switch (backoffKind.ordinal()) {
					case 0:
						nativeBackoffMode = BackoffMode.EXPONENTIAL;
						break;
					case 1:
						nativeBackoffMode = BackoffMode.LINEAR;
						break;
					default:
						throw new NoBranchMatched();
				}
				initialDelayedNativeWorkerBuilder.setBackoff(nativeBackoffMode, backoffDelayMillis);
			}
		}
		if (tag != null) {
			initialDelayedNativeWorkerBuilder.tags.add(tag);
		}
		PeriodicRequest periodicRequest = (PeriodicRequest) initialDelayedNativeWorkerBuilder.build();
		WorkManagerCore workManager = (WorkManagerCore) secondary;
		PeriodicWorkPolicy dartExistingPeriodicWorkPolicy = periodicTaskData.existingWorkPolicy;
		ExistingPeriodicPolicy periodicPolicy;
		if (dartExistingPeriodicWorkPolicy != null) {
			// Ordinal 0 maps to KEEP, 1 to REPLACE and 2 to UPDATE; any other ordinal throws, and
			// a null policy uses the converter's periodic default.
			int policyOrdinal = dartExistingPeriodicWorkPolicy.ordinal();
			if (policyOrdinal != 0) {
				if (policyOrdinal != 1) {
					if (policyOrdinal != 2) {
						throw new NoBranchMatched();
					}
					periodicPolicy = ExistingPeriodicPolicy.UPDATE;
				} else {
					periodicPolicy = ExistingPeriodicPolicy.REPLACE;
				}
			} else {
				periodicPolicy = ExistingPeriodicPolicy.KEEP;
			}
		} else {
			periodicPolicy = Converters.defaultPeriodicPolicy;
		}

		workManager.getClass();
		// KEEP and REPLACE go through the same unique-work continuation as one-off work, while
		// UPDATE runs a separate operation on the serial executor that updates the existing
		// periodic request, traced under a label with the unique name.
		if (periodicPolicy != ExistingPeriodicPolicy.UPDATE) {
			ExistingPolicy nativeExistingPolicy = periodicPolicy == ExistingPeriodicPolicy.KEEP ? ExistingPolicy.KEEP : ExistingPolicy.REPLACE;
			new Continuation(workManager, uniqueName, nativeExistingPolicy, Collections.singletonList(periodicRequest), 0).enqueue();
		} else {
			WorkTracer tracer = workManager.configuration.tracer;
			String label = "enqueueUniquePeriodic_".concat(uniqueName);
			SerialExecutor serialExecutor = workManager.taskExecutor.serialExecutor;
			serialExecutor.getClass();
			SharedHelpers.launchOperation(tracer, label, serialExecutor,
					new PeriodicUpdate(workManager, uniqueName, periodicRequest, 0));
		}

		if (inputData != null) {
			Converters.convertInputData(inputData);
		}

		System.currentTimeMillis();
		((Context) primary).getClass();
	}

	private void initWithContext(Context appContext, HttpSourceFactory appDependencies) {
		// Stores the application context rather than the one passed in, so the holder does not
		// hold a shorter-lived context.
		this.primary = appContext.getApplicationContext();
		this.secondary = appDependencies;
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		// The cast to T is unchecked, so the original throwable, checked or not, propagates
		// unchanged; the declared RuntimeException return only lets callers write throw
		// rethrow(...).
		throw (T) th;
	}

	@Override
	public DatabaseConnection openDatabase(String path) {
		try {
			path.getClass();
			ConnectionManager manager = (ConnectionManager) this.secondary;
			// The ":memory:" name is passed through as is; any other name is resolved to an
			// absolute path in the app's database directory.
			String databasePath = path.equals(":memory:")
					? path
					: manager.configuration.context.getDatabasePath(path).getAbsolutePath();
			databasePath.getClass();
			// A cross-process file lock is requested only for the first, unconfigured open of a
			// file-backed database while no configuration is in progress; later opens rely on the
			// thread lock alone.
			ProcessLock processLock = new ProcessLock(databasePath, !manager.configured
					&& !manager.initializing
					&& !databasePath.equals(":memory:"));
			ReentrantLock reentrantLock = processLock.threadLock;
			// The thread lock is taken before the file lock and released after it, so threads in
			// this process queue on the thread lock, not on the file lock.
			reentrantLock.lock();
			try {
				PluginHolder fileLock = processLock.fileLock;
				if (fileLock != null) {
					try {
						fileLock.lockFile();
					} catch (Throwable th) {
						throw new IllegalStateException("Unable to open database '" + databasePath
								+ "'. Was a proper path / name used in Room's database builder?", th);
					}
				}
				// The file lock is held only while the connection is being configured.
				try {
					// Opening the database from inside its own configuration, for example from a
					// callback, would re-enter here, so it throws instead of recursing.
					if (manager.initializing) {
						throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
					}
					DatabaseConnection connection = ((DatabaseDriver) this.primary).openDatabase(databasePath);
					if (!manager.configured) {
						try {
							// The flag is cleared in finally, so a configuration that fails does
							// not leave later opens reporting recursion.
							manager.initializing = true;
							ConnectionManager.configureDatabase(manager, connection);
						} finally {
							manager.initializing = false;
						}
					} else {
						// Already configured databases only get per-connection setup: synchronous
						// is set to NORMAL under write-ahead logging and FULL otherwise, then the
						// connection is configured and the open callback runs.
						if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
							SharedHelpers.execute(connection, "PRAGMA synchronous = NORMAL");
						} else {
							SharedHelpers.execute(connection, "PRAGMA synchronous = FULL");
						}
						ConnectionManager.configureConnection(connection);
						manager.callback.onOpen(connection);
					}
					return connection;
				} finally {
					if (fileLock != null) {
						FileChannel fileChannel = (FileChannel) fileLock.secondary;
						if (fileChannel != null) {
							try {
								fileChannel.close();
							} finally {
								// The slot is cleared even if closing throws, so the next
								// first-time open can lock the file again.
								fileLock.secondary = null;
							}
						}
					}
				}
			} finally {
				reentrantLock.unlock();
			}
		} catch (Throwable undeclared) {
			// Any failure, including IOException from locking, leaves this method unwrapped even
			// though the interface declares no checked exceptions.
			throw rethrow(undeclared);
		}
	}

	@Override
	public void notifyReady() {
		MediaPeriodCore mediaPeriod = (MediaPeriodCore) secondary;
		// Posting moves the work onto the media period's handler thread instead of running it on
		// the calling thread.
		mediaPeriod.handler.post(new PeriodTask(mediaPeriod, 0));
	}

	@Override
	public Integer getDuration() {
		Integer duration = ((MediaPlayer) secondary).getDuration();

		// MediaPlayer reports -1 when no duration is available, and this returns null in that
		// case.
		return duration == -1 ? null : duration;
	}

	@Override
	public Integer getCurrentPosition() {
		return ((MediaPlayer) secondary).getCurrentPosition();
	}

	@Override
	public void handleKeyEvent(KeyEvent event, KeyResult callback) {
		int actionType = event.getAction();
		// Only key down and key up are forwarded; any other action is answered false at once and
		// never reaches the channel.
		if (actionType != KeyEvent.ACTION_DOWN) {
			if (actionType != KeyEvent.ACTION_UP) {
				callback.reply(false);
				return;
			}
		}

		// The combiner merges the Unicode character with any pending combining accent, and its
		// result is sent as the "character" entry.
		Character character = ((CharacterCombiner) secondary).combine(event.getUnicodeChar());
		boolean isKeyUp = actionType != KeyEvent.ACTION_DOWN;
		KeyChannel keyChannel = (KeyChannel) primary;
		ReplyAdapter reply = new ReplyAdapter(23, callback);
		androidx.lifecycle.a0_2 channel = keyChannel.channel;
		HashMap hashMap = new HashMap();
		// Any action other than ACTION_DOWN is sent as "keyup".
		hashMap.put("type", isKeyUp ? "keyup" : "keydown");
		hashMap.put("keymap", "android");
		hashMap.put("flags", event.getFlags());
		hashMap.put("plainCodePoint", event.getUnicodeChar(0));
		hashMap.put("codePoint", event.getUnicodeChar());
		hashMap.put("keyCode", event.getKeyCode());
		hashMap.put("scanCode", event.getScanCode());
		hashMap.put("metaState", event.getMetaState());
		hashMap.put("character", character.toString());
		hashMap.put("source", event.getSource());
		hashMap.put("deviceId", event.getDeviceId());
		hashMap.put("repeatCount", event.getRepeatCount());
		// The channel's reply is wrapped twice before it reaches the caller's callback, so the
		// original callback gets the channel's answer.
		channel.v(hashMap, new ReplyAdapter(11, reply));
	}

	@Override
	public void processEvent(Object result) {
		ReadRequest request = (ReadRequest) result;
		// Secondary is the secure store and primary the pending result that this read completes or
		// fails.
		SecureStore store = (SecureStore) secondary;
		PendingResult pendingResult = (PendingResult) primary;
		try {
			pendingResult.complete(SecureStore.readAll(store, request));
		} catch (Exception readError) {
			// After a failed read, the store gets one chance to recover; if it does, the read is
			// retried once, and a second failure is reported as is.
			if (SecureStore.recoverFrom(store, "readAll", null, readError)) {
				try {
					pendingResult.complete(SecureStore.readAll(store, request));
				} catch (Exception retryError) {
					pendingResult.fail(retryError);
				}
			} else {
				pendingResult.fail(readError);
			}
		}
	}

	@Override
	public void onError(Exception exception) {
		// A failure reported here goes straight to the pending result without a retry.
		PendingResult pendingResult = (PendingResult) primary;
		pendingResult.fail(exception);
	}

	@Override
	public void onCancel() {
		// Clearing the listener makes sendEvent a no-op until setListener is called again.
		secondary = null;
	}

	@Override
	public Source createDataSourceFactory() {
		// Each call builds a new default source from the stored application context and a new
		// factory taken from the HTTP source factory.
		return new DefaultSource((Context) primary,
				((HttpSourceFactory) secondary).createDataSourceFactory());
	}

	@Override
	public Object loadFromUri(Uri uri, SourceStream stream) throws IOException {
		StreamManifest manifest = (StreamManifest) ((UriParser) primary).loadFromUri(uri, stream);
		List list = (List) secondary;
		// With no list in secondary, or an empty one, the parsed manifest is returned as is;
		// otherwise a copy built by copyWith from that list is returned.
		if (list == null || list.isEmpty()) {
			return manifest;
		} else {
			return manifest.copyWith(list);
		}
	}

	@Override
	public TrackSink getTrack(int trackGroupIndex, int unusedTrackType) {
		// Both arguments are ignored, and every call returns the same sample buffer from primary.
		return ((SampleBuffer) primary);
	}

	@Override
	public void release() {
		MediaPlayer player = (MediaPlayer) secondary;

		// Reset runs before release, so the player is returned to its idle state before its
		// resources are freed.
		player.reset();
		player.release();
	}

	@Override
	public void reset() {
		((MediaPlayer) secondary).reset();
	}

	@Override
	public void setDataSource(AudioSource source) {
		source.getClass();
		// Resetting first returns the MediaPlayer to its idle state, which setting a new data
		// source requires.
		reset();
		source.applyTo((MediaPlayer) secondary);
	}

	@Override
	public void setListener(EventEmitter sink) {
		this.secondary = sink;
	}

	@Override
	public void setSpeed(float speed) {
		MediaPlayer player = (MediaPlayer) secondary;
		// The current parameters are read and only the speed is changed, so other playback
		// parameters are kept.
		PlaybackParams params = player.getPlaybackParams();
		player.setPlaybackParams(params.setSpeed(speed));
	}

	@Override
	public void setVolume(float left, float right) {
		((MediaPlayer) secondary).setVolume(left, right);
	}

	@Override
	public void start() {
		WrappedPlayer wrappedPlayer = ((WrappedPlayer) primary);

		// Playback is started by applying the owner's rate through setSpeed instead of calling
		// MediaPlayer.start; a non-zero speed set on a prepared or paused MediaPlayer starts it.
		setSpeed(wrappedPlayer.rate);
	}

	@Override
	public void seekTo(int pos) {
		((MediaPlayer) secondary).seekTo(pos);
	}

	@Override
	public boolean isDurationUnknown() {
		Integer duration = getDuration();

		// A duration that is missing (-1 from the player) or zero is both treated as unknown.
		return duration == null || duration == 0;
	}
}
