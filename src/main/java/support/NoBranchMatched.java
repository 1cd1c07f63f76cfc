package support;

/** Thrown when a value matches none of the branches written for it. */
public final class NoBranchMatched extends RuntimeException {
}
