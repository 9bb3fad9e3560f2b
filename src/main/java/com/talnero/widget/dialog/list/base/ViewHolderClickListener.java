/*
 * Forwards a click on a list row to the owning controller's onItemClick together with that row's
 * holder, so one listener per row reaches the subclass click handling.
 */
package com.talnero.widget.dialog.list.base;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final ListDialogController.BaseListDialogViewHolder holder;
    final ListDialogController controller;

    ViewHolderClickListener(ListDialogController.BaseListDialogViewHolder baseListDialogViewHolder, ListDialogController listDialogController) {
        this.holder = baseListDialogViewHolder;
        this.controller = listDialogController;
    }

    @Override
    public void onClick(View v) {
        this.controller.onItemClick(this.holder);
    }
}
