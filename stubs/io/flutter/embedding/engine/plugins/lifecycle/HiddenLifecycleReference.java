package io.flutter.embedding.engine.plugins.lifecycle;

import androidx.lifecycle.Lifecycle;

/** Stand-in for the Flutter engine's holder of an activity's lifecycle. */
public final class HiddenLifecycleReference {
  public final Lifecycle lifecycle;

  public HiddenLifecycleReference(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
  }
}
