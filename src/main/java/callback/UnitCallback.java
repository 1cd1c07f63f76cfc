package callback;

/** Receives the result of a call that returns nothing: a kotlin.Result of Unit or of a failure. */
public interface UnitCallback {
  void invoke(Object result);
}
