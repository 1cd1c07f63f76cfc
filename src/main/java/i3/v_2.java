package i3;

/** The result of work that failed. */
public final class v_2 extends work.Result {
}
