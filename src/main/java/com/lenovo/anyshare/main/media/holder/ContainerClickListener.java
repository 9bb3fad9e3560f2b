/*
 * Forwards a tap on a whole container row to the holder's operation listener as a selection of
 * that container. Nothing happens when no listener is set.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.View;

import com.talnero.content.base.ContentContainer;

import funu.ContentListener;

class ContainerClickListener implements View.OnClickListener {
    final ContainerHolder holder;
    final ContentContainer item;

    ContainerClickListener(ContainerHolder containerHolder, ContentContainer contentContainer) {
        this.holder = containerHolder;
        this.item = contentContainer;
    }

    @Override
    public void onClick(View view) {
        // Reads the listener when the tap happens, not when this object is built, so a listener
        // set on a later bind is used.
        ContentListener listener = this.holder.mOpListener;
        if (listener != null) {
            listener.onItemSelected(this.item);
        }
    }
}
