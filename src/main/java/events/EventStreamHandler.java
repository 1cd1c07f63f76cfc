package events;

/** The native side of an event stream: told when Dart listens and when it cancels. */
public interface EventStreamHandler {
  void setListener(EventEmitter sink);

  void onCancel();
}
