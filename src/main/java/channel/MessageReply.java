package channel;

/** Receives the answer to a message sent on a channel. */
public interface MessageReply extends callbacks.Reply {
}
