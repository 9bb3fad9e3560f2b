/*
 * When a ShareMob ad opens its mini video, logs the event and forwards it as child-view event
 * 30001 to the bound view holder's item click listener.
 */
package funu;

class MiniVideoListener implements com.talnero.ads.sharemob.ShareMobAd.MiniVideoCallback {
    final ShareMobViewBinder holder;

    MiniVideoListener(ShareMobViewBinder binder) {
        holder = binder;
    }

    @Override // com.talnero.ads.sharemob.ShareMobAd.MiniVideoCallback
    public void onOpenMiniVideo(com.talnero.ads.sharemob.Ad ad) {
        AppLogger.debug("ShareMobImplViewHolder", "onOpenMiniVideo");
        // If the binder has no view holder attached, the event is only logged.
        if (holder.viewHolder != null) {
            holder.viewHolder.getOnHolderItemClickListener().onHolderChildViewEvent(holder.viewHolder, 30001);
        }
    }
}
