package common;

import media.EventFlags;

/** Handed to each listener when a playback iteration ends, with the flags of its events. */
public interface IterationEvent {
  void onIterationFinished(Object listener, EventFlags flags);
}
