/*
 * Holds one of three unrelated field layouts, chosen by constructor, in six Object-typed fields.
 * In the period-tracking layout, findCurrentPeriod picks the queued period that matches what the
 * player is showing now. updateActivePeriods rebuilds the map from periods to timelines after a
 * timeline change, keeping each period's old timeline when the new one no longer contains it. The
 * period methods cast the fields to their period-tracking types, so they work only on instances
 * built from a TimelinePeriod.
 */
package app.plugin;

import android.app.Activity;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;

import binding.PluginActivityBinding;

import codec.CodecSetting;
import codec.DecoderInfo;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListIterator;
import collect.FixedMap;

import common.MediaUtil;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.HashSet;
import java.util.Objects;

import media.MediaFormatInfo;
import media.MediaTimeline;
import media.PlaybackPlayer;
import media.TimelinePeriod;

import playback.PlayerImpl;

import source.PeriodId;

public final class TrackSelectionTracker implements PluginActivityBinding {
    /**
     * In the period-tracking layout, periods is a FixedList of PeriodId and activePeriods a
     * FixedMap from PeriodId to MediaTimeline. preferredPeriod, fallbackPeriod and lastPeriod each
     * hold a single PeriodId or null.
     */
    public final Object activity;
    public Object periods;
    public Object activePeriods;
    public Object preferredPeriod;
    public Object fallbackPeriod;
    public Object lastPeriod;

    public TrackSelectionTracker(Activity activity, Lifecycle lifecycle) {
        periods = new HashSet<>();
        activePeriods = new HashSet<>();
        preferredPeriod = new HashSet<>();
        fallbackPeriod = new HashSet<>();
        new HashSet<>();
        lastPeriod = new HashSet<>();
        this.activity = activity;
        new HiddenLifecycleReference(lifecycle);
    }

    /**
     * Only stores the codec, formats, surface, crypto and callback; updateActivePeriods on such an
     * instance would fail its FixedList cast.
     */
    public TrackSelectionTracker(DecoderInfo codec, MediaFormat outputFormat, MediaFormatInfo oldFormat, Surface surface, MediaCrypto crypto, CodecSetting callback) {
        this.activity = codec;
        this.periods = outputFormat;
        this.activePeriods = oldFormat;
        this.preferredPeriod = surface;
        this.fallbackPeriod = crypto;
        this.lastPeriod = callback;
    }

    public static PeriodId findCurrentPeriod(PlaybackPlayer player, FixedList mediaPeriods, PeriodId preferred, TimelinePeriod window) {
        PlayerImpl impl = (PlayerImpl) player;
        MediaTimeline timeline = impl.getCurrentTimeline();
        int periodIndex = impl.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, which no period uid equals, so nothing can match and
        // the method returns null.
        Object currentPeriodUid = timeline.isEmpty()
                ? null
                : timeline.getUidOfPeriod(periodIndex);
        // Stays -1 while an ad plays or the timeline is empty. Otherwise it is the ad group after
        // the content position: the player position in milliseconds is converted to microseconds
        // and made period-relative by subtracting positionInWindowUs. That value is read only
        // after getPeriod has been called with window.
        int nextAdGroupIndex =
                impl.isPlayingAd() || timeline.isEmpty()
                        ? -1
                        : timeline
                                .getPeriod(
                                        periodIndex,
                                        window,
                                        false)
                                .getAdGroupIndexAfterPositionUs(
                                        MediaUtil.msToUs(impl.getCurrentPosition())
                                                - window.positionInWindowUs);
        // The first matching period in list order wins, even if later ones also match.
        for (int i = 0; i < mediaPeriods.size(); i++) {
            PeriodId mediaPeriod = (PeriodId) mediaPeriods.get(i);
            if (isPeriodMatch(
                    mediaPeriod,
                    currentPeriodUid,
                    impl.isPlayingAd(),
                    impl.getCurrentAdGroupIndex(),
                    impl.getCurrentAdIndexInAdGroup(),
                    nextAdGroupIndex)) {
                return mediaPeriod;
            }
        }

        // The preferred period is considered only when the list is empty, and it must still pass
        // the same match test.
        if (mediaPeriods.isEmpty()
                && preferred != null
                && isPeriodMatch(
                        preferred,
                        currentPeriodUid,
                        impl.isPlayingAd(),
                        impl.getCurrentAdGroupIndex(),
                        impl.getCurrentAdIndexInAdGroup(),
                        nextAdGroupIndex)) {
            return preferred;
        }
        return null;
    }

    public static boolean isPeriodMatch(
            PeriodId mediaPeriod,
            Object periodUid,
            boolean isPlayingAd,
            int adGroupIndex,
            int adIndexInAdGroup,
            int nextAdGroupIndex) {
        // Besides an equal uid, an ad period must have the playing ad's group and index. A content
        // period must have adGroupIndex -1 and the same next ad group, so content before and after
        // an ad group counts as different periods.
        if (!mediaPeriod.periodUid.equals(periodUid)) {
            return false;
        }
        return (isPlayingAd
                && mediaPeriod.adGroupIndex == adGroupIndex
                && mediaPeriod.adIndexInAdGroup == adIndexInAdGroup)
                || (!isPlayingAd
                && mediaPeriod.adGroupIndex == -1
                && mediaPeriod.nextAdGroupIndex == nextAdGroupIndex);
    }

    public void notifyPeriod(
            final PendingUpdate periodTimelines,
            final PeriodId mediaPeriod,
            final MediaTimeline timeline) {
        // A null period is ignored. A period still in the new timeline maps to that timeline;
        // otherwise it keeps the timeline cached in activePeriods, and without one it is dropped.
        if (mediaPeriod != null) {
            if (timeline.getIndexOfPeriod(mediaPeriod.periodUid) != -1) {
                periodTimelines.put(mediaPeriod, timeline);
                return;
            }
            MediaTimeline cachedTimeline = (MediaTimeline) ((FixedMap) this.activePeriods).get(mediaPeriod);
            if (cachedTimeline != null) {
                periodTimelines.put(mediaPeriod, cachedTimeline);
            }
        }
    }

    public void updateActivePeriods(final MediaTimeline timeline) {
        final PendingUpdate periodTimelines = new PendingUpdate(4);
        // With queued periods, each is mapped, and preferredPeriod is added only if not already in
        // the list. With none, fallback, last and preferred are tried, each skipped when equal to
        // one already tried, so no period is added twice.
        if (!((FixedList) this.periods).isEmpty()) {
            for (int a = 0; a < ((FixedList) this.periods).size(); a++) {
                notifyPeriod(
                        periodTimelines,
                        (PeriodId) ((FixedList) this.periods).get(a),
                        timeline);
            }
            if (!((FixedList) this.periods).contains((PeriodId) this.preferredPeriod)) {
                notifyPeriod(
                        periodTimelines,
                        (PeriodId) this.preferredPeriod,
                        timeline);
            }
        } else {
            notifyPeriod(
                    periodTimelines,
                    (PeriodId) this.fallbackPeriod,
                    timeline);
            if (!Objects.equals(
                    (PeriodId) this.lastPeriod, (PeriodId) this.fallbackPeriod)) {
                notifyPeriod(
                        periodTimelines,
                        (PeriodId) this.lastPeriod,
                        timeline);
            }
            if (!Objects.equals(
                            (PeriodId) this.preferredPeriod,
                            (PeriodId) this.fallbackPeriod)
                    && !Objects.equals(
                            (PeriodId) this.preferredPeriod,
                            (PeriodId) this.lastPeriod)) {
                notifyPeriod(
                        periodTimelines,
                        (PeriodId) this.preferredPeriod,
                        timeline);
            }
        }
        // The rebuilt map replaces activePeriods entirely, so periods that were not re-added lose
        // their cached timeline.
        this.activePeriods = periodTimelines.build(true);
    }

    /**
     * preferredPeriod, fallbackPeriod and lastPeriod start null. A first updateActivePeriods
     * therefore takes the empty-list branch, where notifyPeriod ignores the nulls and
     * activePeriods becomes an empty map again.
     */
    public TrackSelectionTracker(TimelinePeriod window) {
        this.activity = window;
        FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
        this.periods = ArrayFixedList.EMPTY;
        this.activePeriods = FixedMap.EMPTY;
    }
}
