/*
 * Handles a tap on a container row's check area by toggling the checked state of every item in the
 * container together. It acts only when an operation listener is set and the holder is editable.
 * It then redraws the check icon and reports the new state to the listener.
 */
package com.lenovo.anyshare.main.media.holder;

import android.view.View;

import com.talnero.content.base.ContentContainer;

import video.watchit.R;

class ContainerCheckClickListener implements View.OnClickListener {
    final ContainerHolder holder;
    final ContentContainer item;

    ContainerCheckClickListener(ContainerHolder containerHolder, ContentContainer contentContainer) {
        this.holder = containerHolder;
        this.item = contentContainer;
    }

    @Override
    public void onClick(View view) {
        ContainerHolder containerHolder = this.holder;
        if (containerHolder.mOpListener != null && containerHolder.mIsEditable) {
            // The container counts as checked only if all of its items are, so a partly checked
            // container is treated as unchecked and this tap checks every item.
            boolean isChecked = containerHolder.isChecked(this.item);
            this.holder.setChecked(this.item, !isChecked);
            ContainerHolder containerHolder2 = this.holder;
            // Redraws at once instead of waiting for a rebind; the type-specific check drawable is
            // used for the new checked state and R.drawable.mv for unchecked.
            containerHolder2.mCheckView.setImageResource(!isChecked ? containerHolder2.getCheckRes(this.item.getContentType()) : R.drawable.mv);
            this.holder.mOpListener.onItemClick(view, !isChecked, this.item);
        }
    }
}
