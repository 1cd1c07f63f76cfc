package common;

/** An event handed to one listener at a time. */
public interface ListenerEvent {
  void onEvent(Object listener);
}
