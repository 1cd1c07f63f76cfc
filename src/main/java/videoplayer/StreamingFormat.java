/*
 * Lists the streaming formats a source may use: three adaptive protocols plus UNKNOWN.
 */
package videoplayer;

public enum StreamingFormat {
    UNKNOWN,
    SMOOTH,
    DYNAMIC_ADAPTIVE,
    HTTP_LIVE;
}
