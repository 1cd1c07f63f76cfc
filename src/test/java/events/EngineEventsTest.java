package events;

import static app.plugin.TrackSelectionTracker.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.media.*;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.os.*;
import androidx.lifecycle.u_2;
import androidx.work.WorkerParameters;
import app.plugin.*;
import audio.*;
import codec.DecoderInfo;
import collect.*;
import common.ParsableBytes;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import errors.ChannelError;
import futures.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.*;
import loading.LoadData;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import playback.PlayerImpl;
import source.PeriodId;
import subtitle.*;
import task.WorkBlock;
import work.WorkData;

@RunWith(RobolectricTestRunner.class)
public class EngineEventsTest {
  static final long UNSET = -9223372036854775807L;
  final MediaTimeline timeline = new MediaTimeline("a", "b");
  final PeriodId a = new PeriodId("a", -1, -1, -1);
  final PeriodId b = new PeriodId("b", -1, -1, 1);
  final List<Object> got = new ArrayList<>();

  static PigeonCallback pc(int kind, Object first, Object second) {
    return new PigeonCallback(kind, first, second);
  }

  static TrackSelectionKey key(MediaTimeline timeline, PeriodId period) {
    return new TrackSelectionKey(0, timeline, 0, period, 0, null, 0, null, 0, 0);
  }

  static FutureCompleter completer() {
    FutureCompleter completer = new FutureCompleter();
    completer.cancellationFuture = new PendingFuture();
    completer.future = new CompleterFuture(completer);
    return completer;
  }

  @Test
  public void eventDispatcher() {
    for (int kind = 0; kind <= 22; kind++) {
      EventDispatcher dispatcher = new EventDispatcher(kind);
      dispatcher.onEvent(new MetricsCollector());
      assertThrows(ClassCastException.class, () -> dispatcher.onEvent("not a listener"));
    }
    PlaybackListener listener = new PlaybackListener() {
      @Override public void onAudioBufferReport(int size, long bufferedMs, long sinceFeedMs) {
        got.add(asList(size, bufferedMs, sinceFeedMs));
      }
      @Override public void onAudioTrackReleased(TrackReleaseInfo info) {
        got.add(info);
      }
    };
    AudioRendererImpl renderer = new AudioRendererImpl(new AudioEventDispatcher(new Handler(Looper.getMainLooper()), listener));
    AudioOutput output = new AudioOutput();
    output.listener = new u_2(renderer);
    output.configuration = new OutputConfig(AudioFormat.ENCODING_PCM_16BIT, 4, 8192);
    output.trackHolder = new TrackHolder(new AudioTrack(AudioManager.STREAM_MUSIC, 48000,
        AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 8192, AudioTrack.MODE_STREAM));
    output.lastFeedElapsedRealtimeMs = SystemClock.elapsedRealtime() - 15;
    OutputTrack track = new OutputTrack(output, output.configuration);
    new EventDispatcher(27).onEvent(track); // not the current track: dropped
    output.currentTrack = track;
    new EventDispatcher(27).onEvent(track);
    assertTrue(got.isEmpty()); // posted, not yet run
    output.configuration = new OutputConfig(AudioFormat.ENCODING_AC3, -1, 8192);
    new EventDispatcher(27).onEvent(track);
    AudioOutput.pendingReleaseCount.set(1);
    new EventDispatcher(28).onEvent(track);
    assertEquals(0, AudioOutput.pendingReleaseCount.get());
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertEquals(asList(asList(8192, 42L, 15L), asList(8192, UNSET, 15L)), got.subList(0, 2));
    assertTrue(got.get(2) instanceof TrackReleaseInfo);
    renderer.wakeupListener = () -> got.add("wakeup");
    new EventDispatcher(29).onEvent(track);
    output.offloadActive = true;
    new EventDispatcher(29).onEvent(track);
    assertEquals(4, got.size());
  }

  @Test
  public void pigeonCallbackEvents() {
    MetricsCollector collector = new MetricsCollector();
    MediaFormatInfo format = new MediaFormatInfo("video/avc", 176, 144, 0);
    for (int type = 0; type <= 4; type++) {
      pc(0, key(timeline, b), new LoadData(type, format, type + 10)).onEvent(collector);
    }
    pc(0, key(timeline, null), new LoadData(1, format, 99)).onEvent(collector);
    assertEquals(12, collector.pendingVideoFormat.selectionReason); // type 2 replaced type 0
    assertEquals(11, collector.pendingAudioFormat.selectionReason);
    assertEquals(13, collector.pendingTextFormat.selectionReason); // type 4 changed nothing
    assertSame(format, collector.pendingTextFormat.format);
    assertEquals(collector.sessionManager.getSessionId(timeline, b), collector.pendingAudioFormat.sessionId);

    LoadData data = new LoadData(1, format, 0);
    pc(0, new SourceEventDispatcher(3, b), data)
        .accept((source.SourceEventListener) (window, period, loadData) -> got.addAll(asList(window, period, loadData)));
    assertEquals(asList(3, b, data), got);

    PlaybackAnalytics analytics = new PlaybackAnalytics();
    EventFlags flags = new EventFlags(1, 5);
    pc(0, analytics, new PlayerImpl()).onIterationFinished(collector, flags);
    assertSame(flags, collector.lastEvents.flags);
    assertSame(analytics.eventTimes, collector.lastEvents.eventTimes);

    android.content.Context app = RuntimeEnvironment.getApplication();
    MediaFormat avc = MediaFormat.createVideoFormat("video/avc", 1920, 1080);
    assertEquals(1, pc(0, app, format).score(decoder(avc, true)));
    assertEquals(0, pc(0, app, format).score(decoder(avc, false)));
    assertEquals(0, pc(0, app, new MediaFormatInfo("video/avc", 640, 480, 0)).score(decoder(avc, true)));
    assertEquals(0, pc(0, app, new MediaFormatInfo("video/hevc", 176, 144, 0)).score(decoder(avc, true)));
    MediaFormat eac3 = MediaFormat.createAudioFormat("audio/eac3", 48000, 2);
    assertEquals(1, pc(0, app, new MediaFormatInfo("audio/eac3-joc", -1, -1, 0)).score(decoder(eac3, true)));
  }

  static DecoderInfo decoder(MediaFormat caps, boolean adaptive) {
    caps.setFeatureEnabled(CodecCapabilities.FEATURE_AdaptivePlayback, adaptive);
    CodecCapabilitiesBuilder builder = CodecCapabilitiesBuilder.newBuilder().setMediaFormat(caps);
    return new DecoderInfo(caps.getString(MediaFormat.KEY_MIME),
        (caps.containsKey(MediaFormat.KEY_WIDTH) ? builder.setColorFormats(new int[0]) : builder).build());
  }

  @Test
  public void attachCompleter() throws Exception {
    List<Runnable> queued = new ArrayList<>();
    Executor executor = queued::add;
    FutureCompleter done = completer(), failed = completer(), cancelled = completer();
    assertSame(Unit.INSTANCE, pc(2, executor, (WorkBlock) () -> "ok").attachCompleter(done));
    pc(2, executor, (WorkBlock) () -> { throw new IllegalStateException("boom"); }).attachCompleter(failed);
    pc(2, executor, (WorkBlock) () -> "never").attachCompleter(cancelled);
    cancelled.cancellationFuture.cancel(false);
    queued.forEach(Runnable::run);
    assertEquals("ok", done.future.get());
    assertEquals("boom", assertThrows(ExecutionException.class, failed.future::get).getCause().getMessage());
    assertFalse(cancelled.future.delegate.isDone());

    BackgroundWorker worker = new BackgroundWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(WorkData.EMPTY));
    worker.o = Runnable::run;
    worker.m = new CompleterFuture(null);
    CompleterFuture other = new CompleterFuture(null);
    FutureCompleter forwarded = completer();
    assertNull(pc(0, other, worker).attachCompleter(forwarded));
    worker.m.delegate.set("result");
    other.delegate.set("late");
    assertEquals("result", forwarded.future.get());
  }

  @Test
  public void replies() {
    callback.UnitCallback unit = result -> got.add(outcome((Result) result));
    videoplayer.BooleanCallback bool = result -> got.add(outcome((Result) result));
    for (Object reply : asList(asList("code", "msg", "det"), Collections.singletonList(null), "broken")) {
      pc(5, unit, "ch").reply(reply);
      pc(0, bool, "ch").reply(reply);
    }
    pc(0, bool, "ch").reply(asList(true));
    String lost = "channel-error Unable to establish connection on channel: 'ch'. ";
    assertEquals(asList("code msg det", "code msg det", Unit.INSTANCE,
        "null-error Flutter api returned null value for non-null return value. ", lost, lost, true), got);
  }

  static Object outcome(Result result) {
    ChannelError error = (ChannelError) result.exceptionOrNull();
    return error == null ? result.value : error.code + " " + error.getMessage() + " " + error.details;
  }

  @Test
  public void sampleConsumer() {
    MetricsCollector collector = new MetricsCollector();
    new SampleConsumer(key(timeline, b), 100, 5000L, 100L).onEvent(collector);
    new SampleConsumer(key(timeline, b), 50, 2000L, 50L).onEvent(collector);
    new SampleConsumer(key(timeline, null), 7, 7L, 7L).onEvent(collector);
    String session = collector.sessionManager.getSessionId(timeline, b);
    assertEquals(Collections.singletonMap(session, 150L), collector.bytesBySession);
    assertEquals(Collections.singletonMap(session, 7000L), collector.timeBySession);

    SubtitleSampleWriter writer = new SubtitleSampleWriter(new SubtitleSampleWriter.Output() {
      @Override public void sampleData(int length, ParsableBytes data) {}
      @Override public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        got.addAll(asList(timeUs, flags));
      }
    });
    CueGroup cues = new CueGroup(new ArrayFixedList("Hello"), 2000000L, 1000000L);
    CueGroup unset = new CueGroup(new ArrayFixedList("Hi"), UNSET, 1000000L);
    writer.format = new MediaFormatInfo("text/x-unknown", -1, -1, Long.MAX_VALUE);
    new SampleConsumer(writer, 500000L, 0).accept(cues);
    new SampleConsumer(writer, 500000L, 4).accept(unset);
    writer.format = new MediaFormatInfo("text/x-unknown", -1, -1, 1000L);
    new SampleConsumer(writer, 500000L, 0).accept(cues);
    assertThrows(IllegalStateException.class, () -> new SampleConsumer(writer, 500000L, 0).accept(unset));
    assertEquals(asList(2500000L, 1, 500000L, 5, 2001000L, 1), got);
  }

  @Test
  public void trackSelectionTracker() {
    PlayerImpl player = new PlayerImpl();
    player.timeline = timeline;
    timeline.adGroupTimesUs.put("b", new long[] {1000000L, 5000000L});
    player.periodIndex = 1;
    player.positionMs = 2000; // the next ad group is 1
    PeriodId ad = new PeriodId("b", 0, 1, -1);
    TimelinePeriod window = new TimelinePeriod();
    assertSame(b, findCurrentPeriod(player, new ArrayFixedList(a, new PeriodId("b", -1, -1, 0), ad, b), null, window));
    assertNull(findCurrentPeriod(player, new ArrayFixedList(a), b, window));
    assertSame(b, findCurrentPeriod(player, ArrayFixedList.EMPTY, b, window));
    player.adGroupIndex = 0;
    player.adIndexInAdGroup = 1;
    assertSame(ad, findCurrentPeriod(player, new ArrayFixedList(b, ad), null, window));
    assertFalse(isPeriodMatch(new PeriodId("b", 0, 2, -1), "b", true, 0, 1, -1));

    TrackSelectionTracker tracker = new TrackSelectionTracker(window);
    PeriodId c = new PeriodId("c", -1, -1, -1), d = new PeriodId("d", -1, -1, -1);
    tracker.fallbackPeriod = a;
    tracker.lastPeriod = a; // equal to fallback: put once
    tracker.preferredPeriod = b;
    tracker.updateActivePeriods(timeline);
    MediaTimeline next = new MediaTimeline("c");
    tracker.periods = new ArrayFixedList(a, b, c, d); // b is also preferred: put once
    tracker.updateActivePeriods(next);
    FixedMap active = (FixedMap) tracker.activePeriods;
    assertEquals(asList(timeline, timeline, next, null), asList(active.get(a), active.get(b), active.get(c), active.get(d)));
  }
}
