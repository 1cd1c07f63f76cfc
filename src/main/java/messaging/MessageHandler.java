package messaging;

/** Handles a message that arrives on a channel and replies to it once. */
public interface MessageHandler {
  void handle(Object message, callbacks.Reply reply);
}
