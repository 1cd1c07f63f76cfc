package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for what the Flutter engine hands a plug-in it attaches: the messenger, the application
 * context and the lookup of the keys under which the app's assets are bundled.
 */
public final class PluginBinding {
  public final Context applicationContext;
  public final BinaryMessenger binaryMessenger;

  public PluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
    this.applicationContext = applicationContext;
    this.binaryMessenger = binaryMessenger;
  }

  public String assetKey(String asset) {
    return "flutter_assets/" + asset;
  }

  public String assetKey(String asset, String packageName) {
    return assetKey("packages/" + packageName + "/" + asset);
  }
}
