package guards;

import check.Checks;

/** State checks; the same rule as check.Checks. */
public final class StateChecks {

  public static void checkState(boolean condition) {
    Checks.checkState(condition);
  }
}
