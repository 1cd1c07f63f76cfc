package media;

import java.io.IOException;

/** Media data or a description that could not be parsed. */
public final class ParseFailure extends IOException {
  public ParseFailure(String message) {
    super(message);
  }
}
