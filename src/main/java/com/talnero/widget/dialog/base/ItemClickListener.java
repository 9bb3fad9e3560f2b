package com.talnero.widget.dialog.base;

/**
 * Listens to the items of type T clicked in a dialog.
 */
public interface ItemClickListener<T> {
}
