package androidx.lifecycle;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A named channel on the engine's messenger whose messages the codec c encodes. v sends a message
 * and hands the decoded reply on; x sets the handler for messages that arrive. An event-stream
 * handler is told when Dart sends "listen" and "cancel", and its events go out on this channel.
 * The kind d records which constructor made the channel.
 */
public final class a0_2 {
    public final BinaryMessenger a;
    public final String b;
    public final d5.l_2 c;
    public final int d;

    public a0_2(BinaryMessenger messenger, String name, d5.l_2 codec, int kind) {
        this.a = messenger;
        this.b = name;
        this.c = codec;
        this.d = kind;
    }

    public final void v(Object message, callbacks.Reply reply) {
        a.send(b, c.encode(message), reply == null ? null : bytes -> reply.reply(c.decode(bytes)));
    }

    public final void x(Object handler) {
        if (handler == null) {
            a.setMessageHandler(b, null);
        } else if (handler instanceof events.EventStreamHandler) {
            events.EventStreamHandler stream = (events.EventStreamHandler) handler;
            a.setMessageHandler(b, (message, reply) -> {
                Object call = c.decode(message);
                if ("listen".equals(call)) {
                    stream.setListener(new events.EventEmitter(this));
                } else if ("cancel".equals(call)) {
                    stream.onCancel();
                }
                reply.reply(c.encode(null));
            });
        } else {
            messaging.MessageHandler messageHandler = (messaging.MessageHandler) handler;
            a.setMessageHandler(b, (message, reply) ->
                    messageHandler.handle(c.decode(message), value -> reply.reply(c.encode(value))));
        }
    }
}
