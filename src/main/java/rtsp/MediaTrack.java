package rtsp;

import android.net.Uri;

/**
 * A playable track of the session. Its uri is the media's "control" attribute resolved against the
 * response's Content-Base, then Content-Location, then the session uri.
 */
public final class MediaTrack {
  public final MediaDescriptionInfo description;
  public final Uri uri;

  public MediaTrack(ResponseHeaders headers, MediaDescriptionInfo description, Uri sessionUri) {
    this.description = description;
    String base = headers.get("Content-Base");
    if (base == null) {
      base = headers.get("Content-Location");
    }
    Uri baseUri = base == null ? sessionUri : Uri.parse(base);
    String control = description.attributes.get("control");
    if (control == null || control.equals("*")) {
      uri = baseUri;
    } else if (Uri.parse(control).isAbsolute()) {
      uri = Uri.parse(control);
    } else {
      String path = baseUri.toString();
      uri = Uri.parse(path.endsWith("/") ? path + control : path + "/" + control);
    }
  }
}
