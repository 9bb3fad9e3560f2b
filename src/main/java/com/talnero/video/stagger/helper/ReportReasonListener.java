/*
 * Turns the index chosen in the report dialog into a reason key, submits the report through
 * ContentReporter.reportCardMenu, and then fires the completion callback. An index past the end of
 * the label array submits nothing and fires no callback.
 */
package com.talnero.video.stagger.helper;

import com.talnero.entity.item.SZItem;

final class ReportReasonListener implements com.talnero.widget.dialog.base.OnOkListener<Integer> {

    final String[] reasonKeys;
    final String[] reasonLabels;
    final String contentId;
    final SZItem item;

    final ContentReporter.ReportCallback callback;

    ReportReasonListener(String[] reasonKeys, String[] reasonLabels,
                         String contentId, SZItem item, ContentReporter.ReportCallback callback) {
        this.reasonKeys = reasonKeys;
        this.reasonLabels = reasonLabels;
        this.contentId = contentId;
        this.item = item;
        this.callback = callback;

    }

    @Override
    public void onOk(Integer integer) {

        String reason;
        // With the seven keys, index 3 gives "infringe_rights". An index at or past the key count
        // falls back to "report_error".
        if (integer >= reasonKeys.length) {
            reason = "report_error";
        } else {
            reason = reasonKeys[integer];
        }

        // The report is submitted only for an index within the labels. If there are more labels
        // than keys, the extra labels are submitted as "report_error".
        if (integer <= reasonLabels.length - 1) {
            ContentReporter.reportCardMenu(contentId, item, reason);
            if (null != callback) {
                callback.onComplete();
            }
        }

    }

}
