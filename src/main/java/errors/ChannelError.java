package errors;

/** An error answered over a channel: a code, a message and details. */
public final class ChannelError extends Exception {
  public final String code;
  public final Object details;

  public ChannelError(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
