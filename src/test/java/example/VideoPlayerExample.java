/*
 * Attaches the plug-in to an in-process messenger, which registers its handlers, and only then
 * calls each API method, because the sends need those handlers in place. send encodes the
 * arguments as one list and prints whatever reply comes back. The calls go in a fixed order:
 * initialize, two creates, a mixing setting, an asset lookup, then dispose of id 0.
 */
package example;

import androidx.lifecycle.a0_2;
import io.flutter.embedding.engine.plugins.PluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import videoplayer.CreateMessage;
import videoplayer.StreamingFormat;
import videoplayer.VideoPlayerPlugin;

/** Plays the engine's part: attaches the video plug-in, sends Dart's calls and prints each reply. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerExample {
  BinaryMessenger messenger = new BinaryMessenger();

  void send(String method, Object... args) {
    // Each API method has its own channel: the shared prefix followed by the method name.
    new a0_2(messenger.peer, "dev.flutter.pigeon.videoplayer.VideoPlayerApi." + method, new d5.l_2(), 5)
        .v(Arrays.asList(args), reply -> System.out.println(method + " -> " + reply));
  }

  @Test
  public void run() {
    new VideoPlayerPlugin().onAttachedToEngine(new PluginBinding(RuntimeEnvironment.getApplication(), messenger));
    send("initialize");
    send("create", new CreateMessage("intro.mp4", null, null, null, null));
    send("create", new CreateMessage(null, null, "https://example.com/live.m3u8", StreamingFormat.HTTP_LIVE,
        Map.of("Referer", "example")));
    send("setMixWithOthers", true);
    send("getLookupKeyForAsset", "intro.mp4", "clips");
    send("dispose", 0L);
  }
}
