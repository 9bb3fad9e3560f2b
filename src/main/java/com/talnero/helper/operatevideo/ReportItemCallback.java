/*
 * When a content report completes, relabels the original request as REPORT_ITEM and hands it to
 * the host; this is skipped when there is no host callback.
 */
package com.talnero.helper.operatevideo;

import com.talnero.video.stagger.helper.ContentReporter;

class ReportItemCallback implements ContentReporter.ReportCallback {
    final VideoOperatePresenter controller;
    final OperateRequest request;

    ReportItemCallback(VideoOperatePresenter controller, OperateRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onComplete() {
        if (controller.operateCallback != null) {
            // Changes the type on the shared request object itself rather than building a new
            // request.
            request.type = OperateType.REPORT_ITEM;
            controller.operateCallback.onMenuItemClick(request);
        }
    }
}
