/*
 * Robolectric tests of PluginHolder, whose constructor overloads decide what it keeps in its
 * primary and secondary fields. These cover an engine loader, a wake lock, a media player, sound
 * pools, an event stream, a block counter, a cached map, extractors, track outputs, motion and key
 * events, locales, data sources and manifests. Most tests build the holder they need and drive it
 * against shadowed framework objects or the in-process messenger. Dart's side is played by
 * handlers that record into the list dart.
 */
package holder;

import static android.media.AudioAttributes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.*;
import android.net.Uri;
import android.os.*;
import android.util.LongSparseArray;
import android.view.*;
import app.core.*;
import audio.*;
import datasource.DefaultSource;
import extractor.*;
import input.*;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.*;
import java.util.concurrent.atomic.*;
import loader.EngineLoader;
import manifest.StreamManifest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import players.WrappedPlayer;
import source.*;
import sources.AudioSource;

@RunWith(RobolectricTestRunner.class)
public class AudioInputTest {
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private final BinaryMessenger messenger = new BinaryMessenger();
  private final d5.l_2 codec = new d5.l_2();
  private final List<Object> dart = new ArrayList<>();

  /**
   * Dart's end of the "events" channel records each decoded message. Sending "listen" opens the
   * stream, so sendEvent has a listener.
   */
  private PluginHolder eventStream() {
    messenger.peer.setMessageHandler("events", (m, r) -> dart.add(codec.decode(m)));
    PluginHolder events = new PluginHolder(new androidx.lifecycle.a0_2(messenger, "events", codec, 0));
    messenger.peer.send("events", codec.encode("listen"), null);
    return events;
  }

  /**
   * Posted callbacks, such as the end of prepare, run only when the main looper is idled.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void engineLoaderBuiltOnce() {
    PluginHolder holder = PluginHolder.createInstance();
    // createInstance keeps one holder and returns that same holder on later calls.
    assertSame(holder, PluginHolder.createInstance());
    assertTrue(holder.primary instanceof EngineLoader);
  }

  @Test
  public void wakeLockNeedsPermissionAndIsHeldOnlyWhilePlayingAndActive() {
    PluginHolder holder = new PluginHolder(app, 21);
    // Without the WAKE_LOCK permission, no lock is created even with both flags true.
    PluginHolder.updateWakeLock(holder, true, true);
    assertNull(holder.secondary);
    shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
    // With permission granted but the first flag false, there is still no lock. The lock appears
    // only when both flags are true, and turning the second flag off releases it.
    PluginHolder.updateWakeLock(holder, false, true);
    assertNull(holder.secondary);
    PluginHolder.updateWakeLock(holder, true, true);
    PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
    assertTrue(lock.isHeld());
    PluginHolder.updateWakeLock(holder, true, false);
    assertFalse(lock.isHeld());
  }

  @Test
  public void mediaPlayerWrapper() {
    // The shadow reports a duration of -1 for the source "live" and 1000 ms for any other, so only
    // the live source counts as having an unknown duration.
    ShadowMediaPlayer.setMediaInfoProvider(
        source -> new ShadowMediaPlayer.MediaInfo(source.equals(DataSource.toDataSource("live")) ? -1 : 1000, 0));
    // This player keeps the params it is given and calls start() on every setPlaybackParams.
    MediaPlayer player = new MediaPlayer() {
      PlaybackParams params = new PlaybackParams();
      @Override public PlaybackParams getPlaybackParams() { return params; }
      @Override public void setPlaybackParams(PlaybackParams p) { params = p; start(); }
    };
    ShadowMediaPlayer shadow = shadowOf(player);
    WrappedPlayer wrapped = new WrappedPlayer(new WrappedPlayer.Owner());
    wrapped.rate = 1.5f;
    PluginHolder holder = new PluginHolder(wrapped, player);
    wrapped.owner.context = app;
    // Applying these attributes with the third flag true also creates a wake lock, as the non-null
    // latest lock shows.
    holder.applyAudioAttributes(new AudioContext(USAGE_MEDIA, CONTENT_TYPE_MUSIC, true));
    assertEquals(USAGE_MEDIA, shadow.getAudioAttributes().getUsage());
    assertNotNull(ShadowPowerManager.getLatestWakeLock());

    holder.setDataSource(new AudioSource("a.mp3"));
    holder.prepare();
    idle();
    holder.start();
    // start() applies the wrapper's rate of 1.5 through the playback params.
    assertEquals(1.5f, player.getPlaybackParams().getSpeed(), 0f);
    holder.pause();
    assertEquals(State.PAUSED, shadow.getState());
    holder.seekTo(300);
    holder.setVolume(0.2f, 0.8f);
    holder.setLooping(true);
    // The seek, volume and looping settings are checked only after the looper has been idled.
    idle();
    assertEquals(300, (int) holder.getCurrentPosition());
    assertEquals(0.8f, shadow.getRightVolume(), 0f);
    assertTrue(player.isLooping());
    holder.stopPlayer();
    assertEquals(State.STOPPED, shadow.getState());
    // After a stop, a new source and prepare reuse the same player.
    holder.setDataSource(new AudioSource("live"));
    holder.prepare();
    idle();
    assertTrue(holder.isDurationUnknown());
    holder.release();
    assertEquals(State.END, shadow.getState());
  }

  @Test
  public void oneSoundPoolPerAttributes() {
    PluginHolder pools = new PluginHolder(new SoundLogger(eventStream()), new HashMap());
    pools.createSoundPool(new AudioContext(USAGE_MEDIA, CONTENT_TYPE_MUSIC, false));
    pools.createSoundPool(new AudioContext(USAGE_MEDIA, CONTENT_TYPE_MUSIC, true));
    pools.createSoundPool(new AudioContext(USAGE_ALARM, CONTENT_TYPE_SONIFICATION, false));
    // The first two contexts differ only in their third flag and share one pool. The alarm context
    // gets a second pool, and each new pool sends one event to Dart.
    assertEquals(2, ((HashMap) pools.secondary).size());
    assertEquals(2, dart.size());
  }

  @Test
  public void eventStreamSendsWhileListened() {
    PluginHolder events = eventStream();
    HashMap args = new HashMap(Map.of("event", "old", "value", 1));
    // The event name is written into a copy of the arguments: Dart sees "b" while args keeps
    // "old". After "cancel", the late event is not sent.
    events.sendEvent("a", new HashMap());
    events.sendEvent("b", args);
    messenger.peer.send("events", codec.encode("cancel"), null);
    events.sendEvent("late", new HashMap());
    assertEquals(List.of(Map.of("event", "a"), Map.of("event", "b", "value", 1)), dart);
    assertEquals("old", args.get("event"));
  }

  @Test
  public void blockCounterAndCachedMap() {
    AtomicBoolean closed = new AtomicBoolean();
    PluginHolder blocks = new PluginHolder(new AtomicInteger(), closed);
    // A block can be taken while the flag is false. Once the flag is set, taking one fails, and an
    // unblock with no block held throws.
    assertTrue(blocks.tryAcquireBlock());
    blocks.unblock();
    closed.set(true);
    assertFalse(blocks.tryAcquireBlock());
    assertThrows(IllegalStateException.class, blocks::unblock);

    PluginHolder cached = new PluginHolder(25);
    ((HashMap) cached.primary).put("a", 1);
    // The unmodifiable view is built once and then reused. Later puts into primary do not appear
    // in it, the same object comes back, and it rejects writes.
    Map map = cached.getUnmodifiableMap();
    ((HashMap) cached.primary).put("b", 2);
    assertSame(map, cached.getUnmodifiableMap());
    assertEquals(Map.of("a", 1), map);
    assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
  }

  public static final class Extension implements ContainerExtractor {}

  @Test
  public void extensionExtractorAndTrackOutputs() {
    // The loader builds an instance of the named class. An unknown name gives null and sets the
    // secondary flag to true.
    assertTrue(new PluginHolder(new ExtensionLoader(Extension.class.getName())).createExtractor() instanceof Extension);
    PluginHolder missing = new PluginHolder(new ExtensionLoader("absent.Extractor"));
    assertNull(missing.createExtractor());
    assertTrue(((AtomicBoolean) missing.secondary).get());

    SampleBuffer audio = new SampleBuffer();
    // The stored output is returned for 1. For 3, where nothing is stored, a discarding sink is
    // returned instead of null.
    PluginHolder outputs = new PluginHolder(new int[] {2, 1, 1}, new SampleBuffer[] {null, audio, null});
    assertSame(audio, outputs.getTrackOutput(1));
    assertTrue(outputs.getTrackOutput(3) instanceof DiscardingTrackSink);
  }

  @Test
  public void motionEventsByIdAndLocale() {
    PluginHolder tracker = new PluginHolder(0);
    // Events are stored by id and their ids are queued in a priority queue.
    for (long id = 1; id <= 2; id++) {
      ((LongSparseArray) tracker.primary).put(id, MotionEvent.obtain(0, id, MotionEvent.ACTION_DOWN, 0, 0, 0));
      ((PriorityQueue) tracker.secondary).add(id);
    }
    assertEquals(2, tracker.pollMotionEvent(new PointerEvent(2)).getEventTime());
    // After id 2 has been polled, a poll for id 1, which was queued earlier, gets null.
    assertNull(tracker.pollMotionEvent(new PointerEvent(1)));

    // setLocale writes the locale into the application's resource configuration.
    new PluginHolder(null, app).setLocale(Locale.FRANCE);
    assertEquals(Locale.FRANCE, app.getResources().getConfiguration().getLocales().get(0));
  }

  @Test
  public void keyEventsGoToTheKeyChannel() {
    // The fake key channel replies "handled" only to the first message it receives.
    messenger.peer.setMessageHandler("flutter/keyevent", (m, r) -> {
      Map event = (Map) codec.decode(m);
      dart.add(event.get("type") + " " + event.get("character"));
      r.reply(codec.encode(Map.of("handled", dart.size() == 1)));
    });
    CharacterCombiner combiner = new CharacterCombiner();
    PluginHolder keys = new PluginHolder(new runtime.KeyChannel(messenger), combiner);
    // Down and up each reach Dart, and each result carries Dart's reply. ACTION_MULTIPLE sends
    // nothing and reports not handled.
    for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP, KeyEvent.ACTION_MULTIPLE}) {
      KeyResult result = new KeyResult();
      keys.handleKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_A), result);
      dart.add(result.handled);
    }
    assertEquals(List.of("keydown a", true, "keyup a", false, false), dart);
    // a dead key's accent outlasts the release of a modifier
    combiner.combine(0xB4 | KeyCharacterMap.COMBINING_ACCENT);
    keys.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT), new KeyResult());
    keys.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E), new KeyResult());
    // Entry 5 is the shift release. Entry 6 shows e combined with the accent still pending.
    assertEquals("keydown \u00e9", dart.get(6));
  }

  @Test
  public void dataSourcesAndManifests() throws Exception {
    DefaultSource source = (DefaultSource) new PluginHolder(app, 24).createDataSourceFactory();
    // The factory keeps the application as its context.
    assertSame(app, source.context);
    StreamManifest loaded = new StreamManifest(List.of("audio", "video", "text"));
    UriParser parser = (uri, stream) -> loaded;
    // An empty index list returns the loaded manifest unchanged. The indices 2 and 0 narrow it to
    // those streams in that order: "text", then "audio".
    assertSame(loaded, new PluginHolder(parser, List.of()).loadFromUri(Uri.EMPTY, null));
    assertEquals(List.of("text", "audio"),
        ((StreamManifest) new PluginHolder(parser, List.of(2, 0)).loadFromUri(Uri.EMPTY, null)).streams);
  }
}
