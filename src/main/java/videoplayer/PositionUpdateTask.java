/*
 * Runnable that reapplies a pending track choice and position to a player, and does nothing once
 * that player is disposed. It copies the current selector parameters under the selector's lock,
 * re-enables track type 2, applies the override, and installs the new parameters. It then seeks to
 * positionMs within the current media item. When playWhenReady is set, it prepares the player
 * before turning playback on.
 */
package videoplayer;

import media.TrackOverride;

public final class PositionUpdateTask
        implements Runnable {

    public final VideoPlayer player;
    public final trackselection.TrackSelector trackSelector;
    public final TrackOverride override;
    public final long positionMs;
    public final boolean playWhenReady;

    public PositionUpdateTask(
            VideoPlayer player,
            trackselection.TrackSelector trackSelector,
            TrackOverride override,
            long positionMs,
            boolean playWhenReady) {
        this.player = player;
        this.trackSelector = trackSelector;
        this.override = override;
        this.positionMs = positionMs;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void run() {
        VideoPlayer player = this.player;
        trackselection.TrackSelector trackSelector = this.trackSelector;
        TrackOverride override = this.override;
        long positionMs = this.positionMs;
        boolean playWhenReady = this.playWhenReady;

        playback.Player exoPlayer = player.exoPlayer;

        if (!player.disposed) {
            trackselection.TrackSelectorParameters parameters;
            // Only the read is locked; the builder works on this snapshot, so a concurrent change
            // made between the read and setParameters is overwritten.
            synchronized (trackSelector.lock) {
                parameters = trackSelector.parameters;
            }
            trackselection.TrackSelectorParametersBuilder builder =
                    new trackselection.TrackSelectorParametersBuilder(parameters);
            // Re-enable track type 2 and apply the override before seeking.
            Integer trackType = 2;
            builder.disabledTrackTypes.remove(trackType);
            builder.setOverride(override);
            trackSelector.setParameters(new trackselection.TrackSelectorParameters(builder));
            ((playback.PlayerImpl) exoPlayer).seekTo(positionMs, ((playback.PlayerImpl) exoPlayer).getCurrentMediaItemIndex());
            if (playWhenReady) {
                ((playback.PlayerImpl) exoPlayer).prepare();
                ((playback.PlayerImpl) exoPlayer).updatePlayWhenReady(1, true);
            }
        }
    }
}
