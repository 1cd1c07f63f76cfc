package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's message routing. The engine has two ends, the platform's and
 * Dart's (peer): a message sent on a channel name from one end goes to the handler registered
 * under that name at the other end, and its reply comes back to the sender. A name with no handler
 * answers null, as the engine does when nothing listens. Dart's end is played by the example and
 * the tests, which register handlers and send messages on peer.
 */
public final class BinaryMessenger {
  public interface Handler {
    void onMessage(ByteBuffer message, Reply reply);
  }

  public interface Reply {
    void reply(ByteBuffer reply);
  }

  private final Map<String, Handler> handlers = new HashMap<>();
  public final BinaryMessenger peer;

  public BinaryMessenger() {
    this.peer = new BinaryMessenger(this);
  }

  private BinaryMessenger(BinaryMessenger peer) {
    this.peer = peer;
  }

  public synchronized void setMessageHandler(String channel, Handler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  public void send(String channel, ByteBuffer message, Reply callback) {
    Handler handler;
    synchronized (peer) {
      handler = peer.handlers.get(channel);
    }
    Reply reply = callback != null ? callback : ignored -> { };
    if (handler == null) {
      reply.reply(null);
    } else {
      handler.onMessage(message, reply);
    }
  }
}
