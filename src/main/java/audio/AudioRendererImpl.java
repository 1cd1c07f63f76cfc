package audio;

import player.WakeupListener;

/** The audio renderer: reports output events through its dispatcher and wakes the player. */
public final class AudioRendererImpl {
  public final AudioEventDispatcher eventDispatcher;
  public WakeupListener wakeupListener;

  public AudioRendererImpl(AudioEventDispatcher eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }
}
