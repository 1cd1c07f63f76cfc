package trackselection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import media.TrackOverride;

/** Builds track selection parameters, starting empty or from given ones. */
public final class TrackSelectorParametersBuilder {
  public final Set<Integer> disabledTrackTypes = new HashSet<>();
  public final Map<Integer, TrackOverride> overrides = new HashMap<>();

  public TrackSelectorParametersBuilder() {
  }

  public TrackSelectorParametersBuilder(TrackSelectorParameters parameters) {
    disabledTrackTypes.addAll(parameters.disabledTrackTypes);
    overrides.putAll(parameters.overrides);
  }

  // replaces any override for the same track type
  public TrackSelectorParametersBuilder setOverride(TrackOverride override) {
    overrides.put(override.trackType, override);
    return this;
  }
}
