package videoplayer;

import android.util.LongSparseArray;
import embedding.FlutterState;
import io.flutter.embedding.engine.plugins.PluginBinding;

/** The video plug-in: attached to the engine, it answers Dart's calls and keeps the players by id. */
public final class VideoPlayerPlugin implements VideoPlayerApi {
  public final LongSparseArray<VideoPlayer> videoPlayers = new LongSparseArray<>();
  public final VideoPlayerOptions options = new VideoPlayerOptions();
  public FlutterState flutterState;
  private long nextId;

  public void onAttachedToEngine(PluginBinding binding) {
    flutterState = new FlutterState(binding.applicationContext, binding::assetKey, binding::assetKey);
    DEFAULT_CHANNEL.setUp(binding.binaryMessenger, this);
  }

  public long create(CreateMessage message) {
    VideoSource source;
    if (message.asset != null) {
      source = new AssetVideoSource(message.packageName == null
          ? flutterState.keyForAsset.lookupKey(message.asset)
          : flutterState.keyForAssetAndPackageName.lookupKey(message.asset, message.packageName));
    } else {
      source = new RemoteVideoSource(message.uri, message.formatHint, message.httpHeaders);
    }
    long id = nextId++;
    videoPlayers.put(id, new VideoPlayer(flutterState.applicationContext, source, options));
    return id;
  }

  // no texture here: a platform view shows the same kind of player
  public long createForPlatformView(CreateMessage message) {
    return create(message);
  }

  public void dispose(long id) {
    videoPlayers.get(id).dispose();
    videoPlayers.remove(id);
  }
}
