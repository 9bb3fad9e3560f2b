/*
 * Removes a reported card once ContentReporter reports completion, following the same steps as the
 * not-interested path in MenuActionHandler. It asks the listener canProceed, removes the card
 * through MenuActionHandler.removeItem, then calls onItemHandled. With a null listener the card is
 * always removed.
 */
package com.talnero.video.stagger.helper;

import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.entity.item.SZItem;

final class ReportDismissCallback implements ContentReporter.ReportCallback {

    final MenuActionHandler.ActionListener listener;
    final HeaderFooterRecyclerAdapter adapter;
    /**
     * Captured when the dialog opens; a negative value means the header row, as in
     * MenuActionHandler.removeItem.
     */
    final int position;
    final SZItem item;

    ReportDismissCallback(MenuActionHandler.ActionListener listener,
                          HeaderFooterRecyclerAdapter adapter,
                          int position, SZItem item) {
        this.listener = listener;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onComplete() {
        if (null != listener) {
            if (!listener.canProceed()) {
                return;
            }
        }

        MenuActionHandler.removeItem(adapter, position);

        if (null != listener) {
            listener.onItemHandled(item);
        }
    }

}
