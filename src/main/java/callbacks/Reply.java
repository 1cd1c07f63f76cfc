package callbacks;

/** Receives the answer to a message sent on a channel. */
public interface Reply {
  void reply(Object reply);
}
