package c0;

/** The analytics collector the player holds. */
public final class g extends app.plugin.PlaybackAnalytics {
}
