package work;

/** Tags the completer of the default foreground-info future while it is wired. */
public final class ForegroundInfoResolver {
}
