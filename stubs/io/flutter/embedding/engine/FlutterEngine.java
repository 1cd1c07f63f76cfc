package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.function.Consumer;

/**
 * Stand-in for the Flutter engine that background work starts: its messenger (Dart's end is
 * messenger.peer) and its native interface f. Starting one runs the Dart entry point that the
 * host hands in, on Dart's end of the messenger.
 */
public final class FlutterEngine {
  public static Consumer<BinaryMessenger> dartEntrypoint;
  public final BinaryMessenger messenger = new BinaryMessenger();
  public final FlutterJNI f = new FlutterJNI();

  public FlutterEngine() {
    if (dartEntrypoint != null) {
      dartEntrypoint.accept(messenger.peer);
    }
  }
}
