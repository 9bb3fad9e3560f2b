/*
 * Enters search history delete mode when the header delete icon is tapped. The icon hides, the
 * delete-all and cancel row shows, and every chip shows its own delete icon with R.dimen.m2
 * padding on both sides.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import video.watchit.R;

class HistoryDeleteIconClickListener implements View.OnClickListener {
    final SearchMiddleHistoryHolder holder;

    HistoryDeleteIconClickListener(SearchMiddleHistoryHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.ivDelete.setVisibility(View.GONE);
        holder.llDeleteContainer.setVisibility(View.VISIBLE);
        holder.setDeleteItemVisible(View.VISIBLE, holder.getContext().getResources().getDimensionPixelSize(R.dimen.m2), holder.getContext().getResources().getDimensionPixelSize(R.dimen.m2));
    }
}
