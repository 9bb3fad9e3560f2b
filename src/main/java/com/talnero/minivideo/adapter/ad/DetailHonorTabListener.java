/*
 * Listens for tab-change events and shows or hides the holder's ad view. It reacts only to the
 * action "TOP_TAB_CHANGED_FOR_AD", compared without case, and only when the payload is an Integer;
 * other actions, payloads and exceptions are silently ignored.
 */
package com.talnero.minivideo.adapter.ad;

import funu.AppLogger;
import funu.FeedFragmentView;

class DetailHonorTabListener implements FeedFragmentView {
    final DetailHonorViewHolder holder;

    DetailHonorTabListener(DetailHonorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onListenerChange(String action, Object obj) {
        try {
            AppLogger.debug("AD.DetailHonorViewHolder", " key : " +  action);

            if ("TOP_TAB_CHANGED_FOR_AD".equalsIgnoreCase(action) &&  obj instanceof  Integer) {
                int index = (Integer) obj;

                // One index hides the ad and turns off its window-focus check; the other shows it
                // and turns the check back on. Any other index changes nothing.
                if (index == DetailHonorViewHolder.TAB_INDEX_OTHER) {
                    if (holder.adView != null) {
                        holder.adView.onHide();
                        holder.adView.setCheckWindowFocus(false);
                    }

                } else if (index == DetailHonorViewHolder.TAB_INDEX_CURRENT) {
                    if (holder.adView != null) {
                        holder.adView.onShow();
                        holder.adView.setCheckWindowFocus(true);
                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
