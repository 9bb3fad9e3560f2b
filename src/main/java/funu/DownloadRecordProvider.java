/*
 * Backs the ad download helper's callback with AdDownloadRecordStore. Records are looked up there
 * by id, finishing or cancelling an id updates the store, and starting changes nothing.
 */
package funu;

import com.talnero.ads.download.AdDownloadRecordStore;
import com.talnero.ads.inject.AdDownloadRecord;

class DownloadRecordProvider implements AdDownloadHelper.AdDownloadCallback {
  final AdDownloadHelper provider;

  DownloadRecordProvider(AdDownloadHelper provider) {
    this.provider = provider;
  }

  @Override
  public AdDownloadRecord queryRecord(String id) {
    return AdDownloadRecordStore.get(id);
  }

  @Override
  public void onStart(String id) {
  }

  @Override
  public void onFinish(String id) {
    AdDownloadRecordStore.finish(id);
  }

  @Override
  public void onCancel(String id) {
    AdDownloadRecordStore.cancel(id);
  }
}
