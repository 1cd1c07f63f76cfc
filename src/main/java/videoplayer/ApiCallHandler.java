/*
 * Routes each incoming channel message to one video player plugin operation, chosen by the integer
 * id fixed when the handler is built. Each branch takes its arguments from the message list, runs
 * the operation inside a try block, passes the return value (or null) through M, and sends exactly
 * one reply. Any Throwable from the operation becomes a three-string error list instead. Every
 * branch casts api to VideoPlayerPlugin inside its try block, so a different VideoPlayerApi
 * implementation produces a ClassCastException error reply rather than a crash.
 */
package videoplayer;

import android.util.Log;
import android.util.LongSparseArray;

import java.util.List;
import java.util.Objects;

public final class ApiCallHandler
        implements messaging.MessageHandler {
    /**
     * Selects the branch in handle: 0 disposes every player, 1 creates a player, 2 creates one for
     * a platform view, 3 disposes one player by id, 4 sets mixWithOthers, and any other value
     * looks up an asset key.
     */
    public final int apiId;
    public final VideoPlayerApi api;

    public ApiCallHandler(VideoPlayerApi videoPlayerApi, int id) {
        apiId = id;
        api = videoPlayerApi;
    }

    @Override
    public final void handle(Object message, callbacks.Reply reply) {
        switch (apiId) {
            case 0:
                {
                    List result;
                    try {
                        // The players are iterated by index over a size read once, and the map is
                        // cleared only after the loop, so each player is disposed before the map
                        // is emptied.
                        LongSparseArray players = ((VideoPlayerPlugin) api).videoPlayers;
                        int size = players.size();
                        for (int index = 0; index < size; index++) {
                            ((VideoPlayer) players.valueAt(index)).dispose();
                        }
                        players.clear();
                        result = android.support.v4.media.session.a_2.M(null);
                    } catch (Throwable e) {
                        // The error reply always has three entries in this order: the exception's
                        // simple class name, its toString text, and one string joining the cause
                        // (printed as "null" when absent) with the full stack trace.
                        String[] details = new String[3];
                        details[0] = e.getClass().getSimpleName();
                        details[1] = e.toString();
                        Throwable cause = e.getCause();
                        String stackTraceString = Log.getStackTraceString(e);
                        details[2] = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
                        result = collections.Lists.listOf(details);
                    }
                    reply.reply(result);
                    return;
                }
            case 1:
                {
                    // Arguments are read outside the try block, so a null or wrongly typed first
                    // element throws out of handle itself and no reply is sent.
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    CreateMessage createMessage = (CreateMessage) arg;
                    List result;
                    try {
                        result = android.support.v4.media.session.a_2.M(((VideoPlayerPlugin) api).create(createMessage));
                    } catch (Throwable e) {
                        String[] details = new String[3];
                        details[0] = e.getClass().getSimpleName();
                        details[1] = e.toString();
                        Throwable cause = e.getCause();
                        String stackTraceString = Log.getStackTraceString(e);
                        details[2] = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
                        result = collections.Lists.listOf(details);
                    }
                    reply.reply(result);
                    return;
                }
            case 2:
                {
                    Object arg = ((List) message).get(0);
                    Objects.requireNonNull(arg);
                    CreateMessage createMessage = (CreateMessage) arg;
                    List result;
                    try {
                        result = android.support.v4.media.session.a_2.M(((VideoPlayerPlugin) api).createForPlatformView(createMessage));
                    } catch (Throwable e) {
                        String[] details = new String[3];
                        details[0] = e.getClass().getSimpleName();
                        details[1] = e.toString();
                        Throwable cause = e.getCause();
                        String stackTraceString = Log.getStackTraceString(e);
                        details[2] = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
                        result = collections.Lists.listOf(details);
                    }
                    reply.reply(result);
                    return;
                }
            case 3:
                {
                    Object arg = ((List) message).get(0);
                    // Unboxing happens before the try block, so a null id throws a
                    // NullPointerException from handle and no reply is sent.
                    long longValue = (Long) arg;
                    List result;
                    try {
                        ((VideoPlayerPlugin) api).dispose(longValue);
                        result = android.support.v4.media.session.a_2.M(null);
                    } catch (Throwable e) {
                        String[] details = new String[3];
                        details[0] = e.getClass().getSimpleName();
                        details[1] = e.toString();
                        Throwable cause = e.getCause();
                        String stackTraceString = Log.getStackTraceString(e);
                        details[2] = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
                        result = collections.Lists.listOf(details);
                    }
                    reply.reply(result);
                    return;
                }
            case 4:
                {
                    Object arg = ((List) message).get(0);
                    // A null flag fails during unboxing in the same way, before any plugin state
                    // changes.
                    boolean booleanValue = (Boolean) arg;
                    List result;
                    try {
                        ((VideoPlayerPlugin) api).options.mixWithOthers = booleanValue;
                        result = android.support.v4.media.session.a_2.M(null);
                    } catch (Throwable e) {
                        String[] details = new String[3];
                        details[0] = e.getClass().getSimpleName();
                        details[1] = e.toString();
                        Throwable cause = e.getCause();
                        String stackTraceString = Log.getStackTraceString(e);
                        details[2] = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
                        result = collections.Lists.listOf(details);
                    }
                    reply.reply(result);
                    return;
                }
            default:
                {
                    // The message holds the asset name followed by a package name; the package
                    // name may be null, and that selects the single-argument lookup.
                    List args = (List) message;
                    Object arg = args.get(0);
                    Objects.requireNonNull(arg);
                    String asset = (String) arg;
                    String packageName = (String) args.get(1);
                    List result;
                    try {
                        VideoPlayerPlugin plugin = (VideoPlayerPlugin) api;
                        embedding.FlutterState flutterState = plugin.flutterState;
                        String key;
                        if (flutterState != null) {
                            key = packageName == null
                                    ? flutterState.keyForAsset.lookupKey(asset)
                                    : flutterState.keyForAssetAndPackageName.lookupKey(asset, packageName);
                        } else {
                            // With no engine attached, the failure is logged and the reply carries
                            // an empty key rather than an error list.
                            Log.wtf("VideoPlayerPlugin", "Called lookupKeyForAsset without an engine attached.");
                            key = "";
                        }
                        result = android.support.v4.media.session.a_2.M(key);
                    } catch (Throwable e) {
                        String[] details = new String[3];
                        details[0] = e.getClass().getSimpleName();
                        details[1] = e.toString();
                        Throwable cause = e.getCause();
                        String stackTraceString = Log.getStackTraceString(e);
                        details[2] = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
                        result = collections.Lists.listOf(details);
                    }
                    reply.reply(result);
                    return;
                }
        }
    }
}
