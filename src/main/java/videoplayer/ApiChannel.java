package videoplayer;

import androidx.lifecycle.a0_2;
import io.flutter.plugin.common.BinaryMessenger;

/** Sets up the video API: one channel per ApiCallHandler id, named after its method. */
public final class ApiChannel {
  public static final ApiChannel INSTANCE = new ApiChannel();
  private static final String[] METHODS = {"initialize", "create", "createForPlatformView",
      "dispose", "setMixWithOthers", "getLookupKeyForAsset"};
  private final d5.l_2 codec = new d5.l_2();

  public void setUp(BinaryMessenger messenger, VideoPlayerApi api) {
    for (int id = 0; id < METHODS.length; id++) {
      new a0_2(messenger, "dev.flutter.pigeon.videoplayer.VideoPlayerApi." + METHODS[id], codec, 5)
          .x(new ApiCallHandler(api, id));
    }
  }
}
