/*
 * Handles the two buttons of a reserve dialog for the owner's item and position: each calls
 * AdJsonLoader with its own key and reports stats along with the cached reserve items.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.dialog.ReserveDialogHelper;

import java.util.List;

class ReserveDialogListener implements ReserveDialogHelper.ActionListener {
    final ReserveRequest owner;

    ReserveDialogListener(ReserveRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onOK() {
        AdJsonLoader.load(ContextHolder.getContext(), "reserve");
        ReserveItem item = owner.item;
        int position = owner.position;
        List items = ReserveCache.getItems();
        ReserveStats.report(item, 0, position, items, 1, 1);
    }

    @Override
    public void onCancel() {
        AdJsonLoader.load(ContextHolder.getContext(), "testcheck", owner.item.id);
        ReserveItem item = owner.item;
        int position = owner.position;
        List items = ReserveCache.getItems();
        // Only the last argument differs from onOK: 2 here, 1 there.
        ReserveStats.report(item, 0, position, items, 1, 2);
    }
}
