package trackselection;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import media.TrackOverride;

/** Track selection parameters, fixed once built: disabled track types and overrides by type. */
public final class TrackSelectorParameters {
  public final Set<Integer> disabledTrackTypes;
  public final Map<Integer, TrackOverride> overrides;

  public TrackSelectorParameters(TrackSelectorParametersBuilder builder) {
    disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
    overrides = Collections.unmodifiableMap(new HashMap<>(builder.overrides));
  }
}
