package kotlin;

/**
 * Stand-in for the Kotlin standard library's Result, whose boxing members the served library
 * exposes under names Java can't call. A result holds a value, or a Failure with its exception.
 */
public final class Result {
  public final Object value;

  private Result(Object value) {
    this.value = value;
  }

  public static Object constructor_impl(Object value) {
    return value;
  }

  public static Result box_impl(Object value) {
    return new Result(value);
  }

  public boolean isFailure() {
    return value instanceof Failure;
  }

  @Override
  public String toString() {
    return isFailure() ? value.toString() : "Success(" + value + ")";
  }

  public static final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
      this.exception = exception;
    }

    @Override
    public String toString() {
      return "Failure(" + exception + ")";
    }
  }
}
