/*
 * Handles an event object according to a kind fixed at construction. Kinds 0 to 22 only cast the
 * argument to PlaybackListener. Kind 27 reports audio buffer statistics, kind 28 reports a
 * released track, and every other kind wakes the renderer while offload playback is active. Both
 * reporting kinds post a DispatchTask to the renderer's AudioEventDispatcher handler, and skip the
 * post when that handler is null.
 */
package app.plugin;

import android.media.metrics.LogSessionId;
import android.os.Handler;
import android.os.SystemClock;

import androidx.lifecycle.u_2;

import audio.AudioEventDispatcher;
import audio.AudioOutput;
import audio.AudioRendererImpl;
import audio.DispatchTask;
import audio.OutputConfig;
import audio.OutputTrack;
import audio.TrackHolder;
import audio.TrackReleaseInfo;

import common.ListenerEvent;
import common.MediaUtil;

import player.WakeupListener;

public final class EventDispatcher implements ListenerEvent {

  /**
   * Chooses the onEvent branch, and with it the argument type: PlaybackListener for 0 to 22 and
   * OutputTrack for any other value, including negatives. A mismatched argument throws
   * ClassCastException.
   */
  public final int kind;

  public EventDispatcher(int kind) {
    this.kind = kind;
  }

  /**
   * Returns the platform constant for "no log session", for call sites that need a LogSessionId
   * value but have no session.
   */
  public static LogSessionId emptySessionId() {
    return LogSessionId.LOG_SESSION_ID_NONE;
  }

  @Override
  public void onEvent(Object o) {
    switch (kind) {
      case 0:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 1:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 2:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 3:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 4:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 5:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 6:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 7:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 8:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 9:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 10:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 11:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 12:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 13:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 14:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 15:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 16:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 17:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 18:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 19:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 20:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 21:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 22:
        {
          PlaybackListener listener = (PlaybackListener) o;
          return;
        }
      case 27:
        {
          OutputTrack track = (OutputTrack) o;
          AudioOutput output = track.sink;
          // Statistics are sent only for the sink's current track and only while a listener is
          // attached; events from any other track are dropped.
          if (track.equals(output.currentTrack) && output.listener != null) {
            OutputConfig config = output.configuration;
            int frameSize = config.outputPcmFrameSize;
            long bufferedDurationUs;
            // A frame size of -1 leaves the buffered duration unset.
            if (frameSize != -1) {
              // The buffer size in bytes divided by the PCM frame size gives frames, which are
              // turned into a duration at the AudioTrack's sample rate. For example, 19200 bytes
              // with 4-byte frames is 4800 frames.
              long frames = config.trackConfig.bufferSize / frameSize;
              TrackHolder holder = output.trackHolder;
              bufferedDurationUs = MediaUtil.sampleCountToDurationUs(frames, holder.audioTrack.getSampleRate());
            } else {
              bufferedDurationUs = MediaUtil.UNSET;
            }
            // Uses elapsed realtime, which does not jump with wall-clock changes, measured against
            // the sink's last-feed timestamp.
            long msSinceLastFeed =
                    SystemClock.elapsedRealtime()
                            - output.lastFeedElapsedRealtimeMs;
            u_2 listener = output.listener;
            int bufferSize = output.configuration.trackConfig.bufferSize;
            long bufferedDurationMs = MediaUtil.usToMs(bufferedDurationUs);
            // The listener's j field must hold an AudioRendererImpl, otherwise the cast throws.
            AudioEventDispatcher dispatcher = ((AudioRendererImpl) listener.j).eventDispatcher;
            Handler handler = dispatcher.handler;
            if (handler != null) {
              // The task carries three values: buffer size in bytes, buffered duration in
              // milliseconds, and milliseconds since the last feed. Handler.post runs it later on
              // the handler's thread.
              handler.post(new DispatchTask(dispatcher, bufferSize, bufferedDurationMs, msSinceLastFeed));
            }
          }
          return;
        }
      case 28:
        {
          OutputTrack track = (OutputTrack) o;
          // getClass() throws NullPointerException for a null track before the shared counter is
          // touched.
          track.getClass();
                    // The counter is static and shared by every AudioOutput; it drops by one per
                    // release event, whether or not a listener is attached.
                    AudioOutput.pendingReleaseCount.getAndDecrement();
                    u_2 listener = track.sink.listener;
          if (listener != null) {
                        int encoding = track.config.encoding;
                        TrackReleaseInfo releaseInfo = new TrackReleaseInfo();
            AudioEventDispatcher dispatcher = ((AudioRendererImpl) listener.j).eventDispatcher;
            Handler handler = dispatcher.handler;
            if (handler != null) {
              // The release is reported with a freshly created TrackReleaseInfo; as in kind 27, no
              // task is posted without a handler.
              handler.post(new DispatchTask(dispatcher, releaseInfo, 3));
            }
          }
          return;
        }
      default:
        {
          OutputTrack track = (OutputTrack) o;
          AudioOutput output = track.sink;
          // A wake-up needs all four conditions: the current track, an attached listener, active
          // offload and a non-null wakeupListener on the renderer.
          if (track.equals(output.currentTrack)) {
            u_2 listener = output.listener;
            if (listener != null) {
              if (output.offloadActive) {
                            WakeupListener wakeupListener = ((AudioRendererImpl) listener.j).wakeupListener;
                            if (wakeupListener != null) {
                                wakeupListener.onWakeup();
                            }
                        }
            }
          }
          return;
        }
    }
  }
}
