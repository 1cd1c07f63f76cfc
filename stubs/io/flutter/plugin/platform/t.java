package io.flutter.plugin.platform;

/** Stand-in for the engine's platform-view piece: e records the flag it is given. */
public final class t {
  public boolean enabled = true;

  public void e(boolean enabled) {
    this.enabled = enabled;
  }
}
