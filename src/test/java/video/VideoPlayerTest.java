/*
 * Robolectric tests for VideoPlayerPlugin through its Pigeon channels. call sends its arguments as
 * a list on the channel named after the method, and returns the reply list. attach registers the
 * plugin's handlers on the test messenger. The tests cover creating players for assets and network
 * streams, disposal, the mix-with-others flag, asset key lookup with and without an engine, error
 * replies, and a position update that reapplies track selection and then seeks and plays.
 */
package video;

import static org.junit.Assert.*;

import androidx.lifecycle.a0_2;
import app.core.PluginHolder;
import datasource.DefaultSource;
import http.HttpSourceFactory;
import io.flutter.embedding.engine.plugins.PluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import media.TrackOverride;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import playback.PlayerImpl;
import trackselection.*;
import videoplayer.*;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
  BinaryMessenger messenger = new BinaryMessenger();
  VideoPlayerPlugin plugin = new VideoPlayerPlugin();

  // plays Dart: sends on the method's channel and returns the reply
  List call(String method, Object... args) {
    Object[] reply = new Object[1];
    new a0_2(messenger.peer, "dev.flutter.pigeon.videoplayer.VideoPlayerApi." + method, new d5.l_2(), 5)
        .v(Arrays.asList(args), r -> reply[0] = r);
    return (List) reply[0];
  }

  void attach() {
    plugin.onAttachedToEngine(new PluginBinding(RuntimeEnvironment.getApplication(), messenger));
  }

  PlayerImpl engine(Object id) {
    return (PlayerImpl) plugin.videoPlayers.get((Long) id).exoPlayer;
  }

  @Test
  public void startRegistersEveryCall() {
    attach();
    CreateMessage m = new CreateMessage("a.mp4", null, null, null, null);
    List none = Arrays.asList((Object) null);
    // Replies are one-element lists, and methods without a result reply with a single null. Ids
    // count up from 0 across create and createForPlatformView.
    assertEquals(none, call("initialize"));
    assertEquals(Arrays.asList(0L), call("create", m));
    assertEquals(Arrays.asList(1L), call("createForPlatformView", m));
    assertEquals(none, call("dispose", 0L));
    assertEquals(none, call("setMixWithOthers", true));
    assertEquals(Arrays.asList("flutter_assets/a.mp4"), call("getLookupKeyForAsset", "a.mp4", null));
  }

  @Test
  public void createPlaysTheSourceAndDisposeReleases() {
    attach();
    Object asset = call("create", new CreateMessage("a.mp4", "pkg", null, null, null)).get(0);
    Map<String, String> headers = Map.of("User-Agent", "t");
    Object remote = call("createForPlatformView",
        new CreateMessage(null, null, "https://example.com/v.m3u8", StreamingFormat.HTTP_LIVE, headers)).get(0);
    assertNotEquals(asset, remote);
    PlayerImpl.MediaItem item = (PlayerImpl.MediaItem) engine(asset).mediaItem;
    // An asset with package "pkg" resolves under flutter_assets/packages/pkg, with no MIME type.
    assertEquals("asset:///flutter_assets/packages/pkg/a.mp4", item.uri);
    assertNull(item.mimeType);
    item = (PlayerImpl.MediaItem) engine(remote).mediaItem;
    assertEquals("https://example.com/v.m3u8", item.uri);
    // An HLS stream gets the MIME type application/x-mpegURL.
    assertEquals("application/x-mpegURL", item.mimeType);
    DefaultSource source = (DefaultSource) ((PluginHolder) item.dataSourceFactory).createDataSourceFactory();
    // The headers from the create message become the request properties of the upstream HTTP
    // source.
    assertEquals(headers, ((HttpSourceFactory.HttpSource) source.upstream).requestProperties);

    VideoPlayer first = plugin.videoPlayers.get((Long) asset), second = plugin.videoPlayers.get((Long) remote);
    // dispose releases one player and removes it from the map, and initialize then disposes all
    // remaining players.
    call("dispose", asset);
    assertTrue(first.disposed && ((PlayerImpl) first.exoPlayer).released);
    assertEquals(1, plugin.videoPlayers.size());
    call("initialize");
    assertTrue(second.disposed);
    assertEquals(0, plugin.videoPlayers.size());
  }

  @Test
  public void mixWithOthersAppliesToLaterPlayers() {
    attach();
    CreateMessage m = new CreateMessage("a.mp4", null, null, null, null);
    Object before = call("create", m).get(0);
    call("setMixWithOthers", true);
    // setMixWithOthers only affects players created after it: the earlier player still handles
    // audio focus and the new one does not.
    assertTrue(engine(before).handleAudioFocus);
    assertFalse(engine(call("create", m).get(0)).handleAudioFocus);
  }

  @Test
  public void assetKeyLookup() {
    attach();
    assertEquals(Arrays.asList("flutter_assets/packages/p/a.mp4"), call("getLookupKeyForAsset", "a.mp4", "p"));
    messenger = new BinaryMessenger();
    // A plugin set up on a fresh messenger without onAttachedToEngine answers "" and logs under
    // the tag VideoPlayerPlugin.
    ApiChannel.INSTANCE.setUp(messenger, new VideoPlayerPlugin());
    assertEquals(Arrays.asList(""), call("getLookupKeyForAsset", "a.mp4", null));
    assertEquals("Called lookupKeyForAsset without an engine attached.",
        ShadowLog.getLogsForTag("VideoPlayerPlugin").get(0).msg);
  }

  @Test
  public void throwInsideBranchRepliesError() {
    attach();
    // Disposing an unknown id throws NullPointerException inside the handler. The reply is a
    // three-element error list holding the class name, the exception text, then the cause and
    // stack trace.
    List error = call("dispose", 7L);
    assertEquals("NullPointerException", error.get(0));
    assertTrue(((String) error.get(1)).startsWith("java.lang.NullPointerException"));
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: java.lang.NullPointerException"));
  }

  @Test
  public void positionUpdate() {
    attach();
    TrackSelector selector = new TrackSelector();
    TrackSelectorParametersBuilder disabled = new TrackSelectorParametersBuilder();
    disabled.disabledTrackTypes.add(2);
    // The selector starts with track type 2 disabled.
    selector.setParameters(new TrackSelectorParameters(disabled));
    TrackOverride override = new TrackOverride(1);
    Object id = call("create", new CreateMessage("a.mp4", null, null, null, null)).get(0);
    VideoPlayer player = plugin.videoPlayers.get((Long) id);
    // The task enables type 2 again, stores the override under 1, seeks to 1500 ms, prepares, and
    // sets play-when-ready.
    new PositionUpdateTask(player, selector, override, 1500, true).run();
    assertFalse(selector.parameters.disabledTrackTypes.contains(2));
    assertSame(override, selector.parameters.overrides.get(1));
    assertEquals(1500, engine(id).positionMs);
    assertTrue(engine(id).prepared && engine(id).playWhenReady);

    player.dispose();
    TrackSelectorParameters kept = selector.parameters;
    // After dispose the task changes nothing: the parameters object is the same instance and the
    // position stays at 1500.
    new PositionUpdateTask(player, selector, new TrackOverride(1), 9, true).run();
    assertSame(kept, selector.parameters);
    assertEquals(1500, engine(id).positionMs);
  }
}
