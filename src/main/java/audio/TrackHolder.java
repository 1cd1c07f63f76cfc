package audio;

import android.media.AudioTrack;

/** Holds the platform audio track an output plays through. */
public final class TrackHolder {
  public final AudioTrack audioTrack;

  public TrackHolder(AudioTrack audioTrack) {
    this.audioTrack = audioTrack;
  }
}
