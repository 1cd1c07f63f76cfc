/*
 * Robolectric tests of the small event and callback objects that the media, work and plug-in code
 * dispatch through. EventDispatcher and PigeonCallback choose their behaviour from the kind number
 * given to their constructor. Most tests therefore build one with a chosen kind and call it on a
 * real listener, future or collector. They then check what landed in the shared list got or in
 * collector. The audio listener calls are posted to the main looper, so their results are asserted
 * only after that looper is idled.
 */
package events;

import static app.plugin.TrackSelectionTracker.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.media.*;
import android.os.*;
import app.plugin.*;
import audio.*;
import collect.*;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import futures.*;
import java.util.*;
import java.util.concurrent.*;
import kotlin.*;
import loading.LoadData;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.MediaCodecInfoBuilder.*;
import playback.PlayerImpl;
import source.*;
import subtitle.*;
import task.WorkBlock;

@RunWith(RobolectricTestRunner.class)
public class EngineEventsTest {
  final MediaTimeline timeline = new MediaTimeline("a", "b");
  /**
   * Both periods have -1 in the second and third positions, the slots that the ad period in
   * trackSelectionTracker fills with its group and ad index.
   */
  final PeriodId a = new PeriodId("a", -1, -1, -1);
  final PeriodId b = new PeriodId("b", -1, -1, 1);
  final MetricsCollector collector = new MetricsCollector();
  /**
   * JUnit builds a new test instance for each test, so collector and got start empty every time.
   */
  final List<Object> got = new ArrayList<>();

  static PigeonCallback pc(int kind, Object first, Object second) {
    return new PigeonCallback(kind, first, second);
  }

  /**
   * Keys differ only in their period, so the sessions in collector are told apart by timeline and
   * period.
   */
  TrackSelectionKey key(PeriodId period) {
    return new TrackSelectionKey(0, timeline, 0, period, 0, null, 0, null, 0, 0);
  }

  /**
   * The completer's own future is built around the completer, and the cancellation future is what
   * the tests cancel to stop a result from being delivered.
   */
  static FutureCompleter completer() {
    FutureCompleter completer = new FutureCompleter();
    completer.cancellationFuture = new PendingFuture();
    completer.future = new CompleterFuture(completer);
    return completer;
  }

  @Test
  public void eventDispatcher() {
    // Each kind from 0 to 22 accepts the collector and casts its argument, so any other object
    // fails with ClassCastException rather than being ignored.
    for (int kind = 0; kind <= 22; kind++) {
      EventDispatcher dispatcher = new EventDispatcher(kind);
      dispatcher.onEvent(collector);
      assertThrows(ClassCastException.class, () -> dispatcher.onEvent("not a listener"));
    }
    // The listener records each callback in got, so the final assertion fixes both which callbacks
    // arrived and their order.
    PlaybackListener listener = new PlaybackListener() {
      @Override public void onAudioBufferReport(int size, long bufferedMs, long sinceFeedMs) {
        got.add(asList(size, bufferedMs, sinceFeedMs));
      }
      @Override public void onAudioTrackReleased(TrackReleaseInfo info) {
        got.add("released");
      }
    };
    // The renderer's dispatcher posts listener calls to the main looper, so they reach got only
    // when the looper is idled below.
    AudioRendererImpl renderer = new AudioRendererImpl(new AudioEventDispatcher(new Handler(Looper.getMainLooper()), listener));
    AudioOutput output = new AudioOutput();
    output.listener = new androidx.lifecycle.u_2(renderer);
    output.configuration = new OutputConfig(AudioFormat.ENCODING_PCM_16BIT, 4, 8192);
    output.trackHolder = new TrackHolder(new AudioTrack(AudioManager.STREAM_MUSIC, 48000,
        AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 8192, AudioTrack.MODE_STREAM));
    // The last feed is set 15 ms in the past, and this returns as the third value of the buffer
    // report.
    output.lastFeedElapsedRealtimeMs = SystemClock.elapsedRealtime() - 15;
    renderer.wakeupListener = () -> got.add("wakeup");
    OutputTrack track = new OutputTrack(output, output.configuration);
    // Kinds 27 and 29 are sent both before and after the track becomes current and offload is
    // switched on. got ends with a single wakeup and a single buffer report, so not every one of
    // these calls reaches a listener.
    new EventDispatcher(27).onEvent(track);
    output.currentTrack = track;
    new EventDispatcher(29).onEvent(track);
    output.offloadActive = true;
    new EventDispatcher(29).onEvent(track);
    new EventDispatcher(27).onEvent(track);
    // With one release pending, kind 28 takes the count down to 0 and reports the release.
    AudioOutput.pendingReleaseCount.set(1);
    new EventDispatcher(28).onEvent(track);
    assertEquals(0, AudioOutput.pendingReleaseCount.get());
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // The 42 ms fits the configuration: 8192 bytes at 4 bytes per frame is 2048 frames, and at
    // 48000 Hz that is 42.67 ms, truncated to 42.
    assertEquals(asList("wakeup", asList(8192, 42L, 15L), "released"), got);
  }

  @Test
  public void pigeonCallbackEvents() {
    // Each LoadData's third value is its type plus 10, so the reason left in each pending format
    // shows which type set it last.
    for (int type = 0; type <= 4; type++) {
      pc(0, key(b), new LoadData(type, null, type + 10)).onEvent(collector);
    }
    // type 2 replaced type 0; type 4 changed nothing
    assertEquals(asList(12, 11, 13), asList(collector.pendingVideoFormat.selectionReason,
        collector.pendingAudioFormat.selectionReason, collector.pendingTextFormat.selectionReason));

    LoadData data = new LoadData(1, null, 0);
    // Kind 0 with a SourceEventDispatcher passes its window index 3, its period and the load data,
    // in that order, to the listener given to accept.
    pc(0, new SourceEventDispatcher(3, b), data)
        .accept((SourceEventListener) (window, period, loadData) -> got.addAll(asList(window, period, loadData)));
    assertEquals(asList(3, b, data), got);

    PlaybackAnalytics analytics = new PlaybackAnalytics();
    // assertSame requires the collector to receive the analytics object's own eventTimes instance.
    pc(0, analytics, new PlayerImpl()).onIterationFinished(collector, new EventFlags(1, 5));
    assertSame(analytics.eventTimes, collector.lastEvents.eventTimes);

    // The decoder supports audio/eac3. A score of 1 comes only with adaptive playback and a
    // request for audio/eac3 or audio/eac3-joc. audio/ac3 scores 0 even when adaptive.
    assertEquals(asList(1, 0, 0, 1), asList(score("audio/eac3", true), score("audio/eac3", false),
        score("audio/ac3", true), score("audio/eac3-joc", true)));
  }

  static int score(String mimeType, boolean adaptive) {
    // The decoder's capabilities always come from the same eac3 format, with only the
    // adaptive-playback feature toggled, so the requested MIME type and that flag are the only
    // inputs that vary.
    MediaFormat caps = MediaFormat.createAudioFormat("audio/eac3", 48000, 2);
    caps.setFeatureEnabled(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback, adaptive);
    return pc(0, RuntimeEnvironment.getApplication(), new MediaFormatInfo(mimeType, -1, -1, 0))
        .score(new codec.DecoderInfo("audio/eac3", CodecCapabilitiesBuilder.newBuilder().setMediaFormat(caps).build()));
  }

  @Test
  public void attachCompleter() throws Exception {
    // A direct executor runs each block on the calling thread, so every future is already settled
    // when attachCompleter returns.
    Executor executor = Runnable::run;
    FutureCompleter done = completer(), failed = completer(), cancelled = completer();
    cancelled.cancellationFuture.cancel(false);
    // Kind 2 returns Unit and completes the future with the block's value. A block that throws
    // fails the future instead, with the exception as its cause.
    assertSame(Unit.INSTANCE, pc(2, executor, (WorkBlock) () -> "ok").attachCompleter(done));
    pc(2, executor, (WorkBlock) () -> { throw new IllegalStateException("boom"); }).attachCompleter(failed);
    // The cancellation future was cancelled first, so this block's result never reaches the
    // future, which stays pending.
    pc(2, executor, (WorkBlock) () -> "never").attachCompleter(cancelled);
    assertEquals("ok", done.future.get());
    assertEquals("boom", assertThrows(ExecutionException.class, failed.future::get).getCause().getMessage());
    assertFalse(cancelled.future.delegate.isDone());

    BackgroundWorker worker = new BackgroundWorker(RuntimeEnvironment.getApplication(), new androidx.work.WorkerParameters(work.WorkData.EMPTY));
    // Fields o and m are replaced by a direct executor and an unset future, so the forwarding
    // below can be driven from the test.
    worker.o = Runnable::run;
    worker.m = new CompleterFuture(null);
    FutureCompleter forwarded = completer();
    // Kind 0 with a worker returns null and leaves forwarded pending. Once the worker's future is
    // set, the same result appears in forwarded.
    assertNull(pc(0, new CompleterFuture(null), worker).attachCompleter(forwarded));
    worker.m.delegate.set("result");
    assertEquals("result", forwarded.future.get());
  }

  @Test
  public void replies() {
    // Both callbacks record the outcome of each Result: the channel error's code on failure,
    // otherwise the value.
    callback.UnitCallback unit = result -> got.add(outcome((Result) result));
    videoplayer.BooleanCallback bool = result -> got.add(outcome((Result) result));
    // A three-element list is an error reply whose first element becomes the code for both
    // callbacks. A list holding only null is a success for the unit callback but a null-error for
    // the boolean one. A reply that is not a list gives channel-error for both.
    for (Object reply : asList(asList("code", "msg", "det"), asList((Object) null), "broken")) {
      pc(5, unit, "ch").reply(reply);
      pc(0, bool, "ch").reply(reply);
    }
    // A one-element list holding a boolean is a success carrying that boolean.
    pc(0, bool, "ch").reply(asList(true));
    assertEquals(asList("code", "code", Unit.INSTANCE, "null-error", "channel-error", "channel-error", true), got);
  }

  static Object outcome(Result result) {
    return result.isFailure() ? ((errors.ChannelError) ((Result.Failure) result.value).exception).code : result.value;
  }

  @Test
  public void sampleConsumer() {
    // Per session, the third values add up to 5000 + 2000 = 7000 and the fourth to 100 + 50 = 150.
    // The sample with a null period is recorded under no session, since each map has a single
    // entry.
    new SampleConsumer(key(b), 100, 5000L, 100L).onEvent(collector);
    new SampleConsumer(key(b), 50, 2000L, 50L).onEvent(collector);
    new SampleConsumer(key(null), 7, 7L, 7L).onEvent(collector);
    String session = collector.sessionManager.getSessionId(timeline, b);
    assertEquals(Map.of(session, 7000L), collector.bytesBySession);
    assertEquals(Map.of(session, 150L), collector.timeBySession);

    source.SampleBuffer samples = new source.SampleBuffer();
    SubtitleSampleWriter writer = new SubtitleSampleWriter(samples);
    CueGroup cues = new CueGroup(new ArrayFixedList("Hello"), 2000000L, 1000000L);
    CueGroup unset = new CueGroup(new ArrayFixedList("Hi"), -9223372036854775807L, 1000000L);
    // While the writer's format holds Long.MAX_VALUE in its last field, the consumer's 500000 is
    // added to the cue group's start: 2000000 + 500000 = 2500000, with flag 1.
    SampleConsumer consumer = new SampleConsumer(writer, 500000L, 0);
    writer.format = new MediaFormatInfo("text/x-unknown", -1, -1, Long.MAX_VALUE);
    consumer.accept(cues);
    // A cue group whose start is unset is written at the consumer's own 500000, and the consumer's
    // flag 4 is combined with 1 to give 5.
    new SampleConsumer(writer, 500000L, 4).accept(unset);
    // With a finite 1000 in the format, that value takes the place of the consumer's offset:
    // 2000000 + 1000 = 2001000. An unset start is then rejected with IllegalStateException.
    writer.format = new MediaFormatInfo("text/x-unknown", -1, -1, 1000L);
    consumer.accept(cues);
    assertThrows(IllegalStateException.class, () -> consumer.accept(unset));
    assertEquals(asList(2500000L, 500000L, 2001000L), samples.timesUs);
    assertEquals(asList(1, 5, 1), samples.flags);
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
    // This list gives no match and the result is null. With an empty list, the given period b is
    // returned as it is.
    assertNull(findCurrentPeriod(player, new ArrayFixedList(a, new PeriodId("b", -1, -1, 0), ad), b, window));
    assertSame(b, findCurrentPeriod(player, ArrayFixedList.EMPTY, b, window));
    // With the player in ad group 0 at ad 1, the entry with those ad indices is chosen over the
    // one at ad 2, even with a null fallback.
    player.adGroupIndex = 0;
    player.adIndexInAdGroup = 1;
    assertSame(ad, findCurrentPeriod(player, new ArrayFixedList(b, new PeriodId("b", 0, 2, -1), ad), null, window));

    TrackSelectionTracker tracker = new TrackSelectionTracker(window);
    tracker.fallbackPeriod = tracker.lastPeriod = a; // equal: put once
    tracker.preferredPeriod = b;
    // The first update maps the fallback a and the preferred b to timeline.
    tracker.updateActivePeriods(timeline);
    MediaTimeline next = new MediaTimeline("a");
    tracker.periods = new ArrayFixedList(a, b, ad); // b is also preferred: put once
    tracker.updateActivePeriods(next);
    FixedMap active = (FixedMap) tracker.activePeriods;
    // a, whose uid next contains, now maps to next. b still maps to the first timeline. ad, whose
    // uid next lacks, maps to nothing.
    assertEquals(asList(next, timeline, null), asList(active.get(a), active.get(b), active.get(ad)));
  }
}
