package videoplayer;

import java.util.Map;

/** Dart's request for a player: an asset (with its package, if any), or a uri with its format hint and headers. */
public final class CreateMessage {
  public final String asset;
  public final String packageName;
  public final String uri;
  public final StreamingFormat formatHint;
  public final Map<String, String> httpHeaders;

  public CreateMessage(String asset, String packageName, String uri, StreamingFormat formatHint,
      Map<String, String> httpHeaders) {
    this.asset = asset;
    this.packageName = packageName;
    this.uri = uri;
    this.formatHint = formatHint;
    this.httpHeaders = httpHeaders;
  }
}
