/*
 * Receives one track's datagrams on the thread that calls load, reusing one 65507-byte packet and
 * adding each length to bytesLoaded, until cancelLoad sets cancelled and closes the channel, which
 * ends a blocked receive with an exception.
 */
package rtsp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.concurrent.Callable;

/** Loads one track: opens its data channel and counts the packets' bytes until cancelled. */
public final class DataLoadable {
  public final int trackIndex;
  public final MediaTrack track;
  private final Callable<DatagramSocket> channelFactory;
  public volatile DatagramSocket channel;
  public volatile long bytesLoaded;
  public volatile boolean cancelled;

  public DataLoadable(int trackIndex, MediaTrack track, Callable<DatagramSocket> channelFactory) {
    this.trackIndex = trackIndex;
    this.track = track;
    this.channelFactory = channelFactory;
  }

  public void load() throws Exception {
    channel = channelFactory.call();
    DatagramPacket packet = new DatagramPacket(new byte[65507], 65507);
    while (!cancelled) {
      channel.receive(packet);
      bytesLoaded += packet.getLength();
    }
  }

  public void cancelLoad() {
    cancelled = true;
    // Null if cancelled before load opened it; load then still opens one and stops at the
    // cancelled check.
    if (channel != null) {
      channel.close();
    }
  }
}
