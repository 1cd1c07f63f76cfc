/*
 * Plugin API type whose only member is the shared default ApiChannel.
 */
package videoplayer;

public interface VideoPlayerApi {

    static final ApiChannel DEFAULT_CHANNEL = ApiChannel.INSTANCE;
}
