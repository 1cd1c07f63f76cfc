package guards;

/** State checks: the same rules as check.Checks. */
public final class StateChecks extends check.Checks {
}
