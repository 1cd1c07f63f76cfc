package common;

/** A byte buffer read from position up to limit. */
public final class ParsableBytes {
  public byte[] data = new byte[0];
  public int position;
  public int limit;

  public void reset(int limit, byte[] data) {
    this.data = data;
    this.limit = limit;
    position = 0;
  }
}
