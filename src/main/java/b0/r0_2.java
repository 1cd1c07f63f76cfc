package b0;

/** The player: its analytics collector F and play-when-ready E, set by D(reason, playWhenReady). */
public final class r0_2 {
    public final c0.g F = new c0.g();
    public boolean E = true;

    public final void D(int reason, boolean playWhenReady) {
        this.E = playWhenReady;
    }
}
