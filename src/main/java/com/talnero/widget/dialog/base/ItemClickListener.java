package com.talnero.widget.dialog.base;

/**
 * Listens to the items of type T clicked in a dialog: each click hands the item to onOk.
 */
public interface ItemClickListener<T> extends OnOkListener<T> {
}
