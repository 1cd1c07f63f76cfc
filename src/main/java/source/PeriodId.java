/*
 * Identifies a media period by value: ids with equal uid, ad group, ad index and next ad group
 * index are equal and hash alike, so they can key maps.
 */
package source;

import java.util.Objects;

/** Identifies a media period: its uid and, for an ad, its group and index in the group. */
public final class PeriodId {
  public final Object periodUid;
  public final int adGroupIndex;
  public final int adIndexInAdGroup;
  public final int nextAdGroupIndex;

  public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
    this.periodUid = periodUid;
    this.adGroupIndex = adGroupIndex;
    this.adIndexInAdGroup = adIndexInAdGroup;
    this.nextAdGroupIndex = nextAdGroupIndex;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PeriodId)) {
      return false;
    }
    PeriodId that = (PeriodId) o;
    // periodUid must not be null here, since equals is called on it.
    return periodUid.equals(that.periodUid)
        && adGroupIndex == that.adGroupIndex
        && adIndexInAdGroup == that.adIndexInAdGroup
        && nextAdGroupIndex == that.nextAdGroupIndex;
  }

  @Override
  public int hashCode() {
    return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, nextAdGroupIndex);
  }
}
