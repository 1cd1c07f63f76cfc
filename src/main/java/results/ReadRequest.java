package results;

/** A request to read every stored value whose name starts with prefix. */
public final class ReadRequest {
  public final String prefix;

  public ReadRequest(String prefix) {
    this.prefix = prefix;
  }
}
