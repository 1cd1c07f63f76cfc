package videoplayer;

/** Receives the result of a call that returns a Boolean: a kotlin.Result of it or of a failure. */
public interface BooleanCallback {
  void invoke(Object result);
}
