package source;

import loading.LoadData;

/** Listens to a media source's events. */
public interface SourceEventListener {
  void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData loadData);
}
