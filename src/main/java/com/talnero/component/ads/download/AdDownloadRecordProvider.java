package com.talnero.component.ads.download;

import com.talnero.ads.download.AdDownloadRecordStore;
import com.talnero.ads.inject.AdDownloadRecord;

import funu.AdDownloadHelper;

/**
 * The ad download records kept from the helper's own notices: a started download gets a waiting
 * record, a finished one is marked completed, a cancelled one is dropped.
 */
public class AdDownloadRecordProvider implements AdDownloadHelper.AdDownloadCallback {

    @Override
    public void onStart(String apkName) {
        AdDownloadRecordStore.start(apkName);
    }

    @Override
    public void onFinish(String apkName) {
        AdDownloadRecordStore.finish(apkName);
    }

    @Override
    public void onCancel(String apkName) {
        AdDownloadRecordStore.cancel(apkName);
    }

    @Override
    public AdDownloadRecord queryRecord(String apkName) {
        return AdDownloadRecordStore.get(apkName);
    }
}
