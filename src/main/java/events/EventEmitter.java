package events;

/** Sends events to the Dart side of an event stream's channel. */
public final class EventEmitter {
  public final androidx.lifecycle.a0_2 channel;

  public EventEmitter(androidx.lifecycle.a0_2 channel) {
    this.channel = channel;
  }

  public void emit(Object event) {
    channel.v(event, null);
  }
}
