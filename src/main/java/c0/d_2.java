package c0;

/** An analytics event for a playback listener; kind i names it. */
public final class d_2 implements common.ListenerEvent {
    public final int i;

    public d_2(int kind) {
        this.i = kind;
    }

    @Override
    public final void onEvent(Object listener) {
        app.plugin.PlaybackListener playbackListener = (app.plugin.PlaybackListener) listener;
    }
}
