package b0;

/** A playback error that a message target may throw. */
public final class k_2 extends Exception {
}
