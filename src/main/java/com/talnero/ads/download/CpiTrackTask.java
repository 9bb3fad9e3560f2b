/*
 * Background task that may mark a stored CPI report as failed and then fires one tracking request
 * per configured URL. It reads every input from its parent callback. Each URL is cleaned by
 * AdListCleaner and then handed to DownloadReporter.track with a UrlTrackCallback that knows the
 * URL's index.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.utils.AdListCleaner;

import funu.TaskBase;

import java.util.concurrent.atomic.AtomicInteger;

class CpiTrackTask extends TaskBase.Task {

  final CpiTrackCallback parent;
  final AtomicInteger successCount;
  final AtomicInteger failCount;
  final String reportTag;

  CpiTrackTask(CpiTrackCallback parent, String name, AtomicInteger successCount, AtomicInteger failCount, String reportTag) {
    super(name);
    this.parent = parent;
    this.successCount = successCount;
    this.failCount = failCount;
    this.reportTag = reportTag;
  }

  @Override
  public void execute() {
    CPIReportInfo info = AdDatabase.getInstance(this.parent.context).getCpiReportInfo(this.parent.taskId, this.parent.extraId);
    // The reset happens only in mode 0 when a stored row exists. The row gets status -1, while
    // statusMap gets -2 keyed by extraId, or by taskId when extraId is null or empty.
    if (this.parent.mode == 0 && info != null) {
      info.status = -1;
      if (TextUtils.isEmpty(this.parent.extraId)) {
        CPIReportInfo.statusMap.put(this.parent.taskId, -2);
      } else {
        CPIReportInfo.statusMap.put(this.parent.extraId, -2);
      }
      AdDatabase.getInstance(this.parent.context).updateCpiReportInfo(info);
    }
    for (int i = 0; i < this.parent.urls.length; i++) {
      String clean = AdListCleaner.clean(this.parent.urls[i]);
      DownloadReporter.track(clean, new UrlTrackCallback(this, i, clean), this.reportTag, this.parent.channel);
    }
  }
}
