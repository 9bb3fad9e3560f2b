/*
 * Runnable that picks one on-screen list item for the host ListAutoPlayHelper to play, reading the
 * host's recyclerView, callback and autoPlayEnabled flag. It walks laid-out children in order and
 * hands the chosen PlayableItem, or null, to tryPlayHolder tagged "auto_select".
 */
package funu;

import androidx.recyclerview.widget.RecyclerView;

class AutoSelectTask implements Runnable {
    final ListAutoPlayHelper host;

    AutoSelectTask(final ListAutoPlayHelper host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (this.host.autoPlayEnabled) return;
        if (this.host.recyclerView == null) return;
        // With no children laid out yet, a non-empty adapter makes the host schedule another
        // attempt instead of playing now.
        if (this.host.recyclerView.getChildCount() <= 0) {
            RecyclerView.Adapter adapter = host.recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                this.host.schedulePlay();
            }
            return;
        }
        // Picks the first visible holder whose cover is fully shown and not rejected by the callback.
        PlayableItem item = null;
        for (int i = 0; i < this.host.recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = this.host.recyclerView.findContainingViewHolder(this.host.recyclerView.getChildAt(i));
            if (holder instanceof PlayableItem) {
                item = (PlayableItem) holder;
            } else {
                item = null;
            }
            // A null callback rejects every item.
            if (item != null && this.host.callback != null && !this.host.callback.isOverlayAnchorView(item.getCoverView())) {
                if (item.isVideoCoverFullShow()) {
                    break;
                }
            }
            // Clearing here means the loop ends with item null unless it broke on a match.
            item = null;
        }

        this.host.tryPlayHolder(item, false, true, "auto_select");
    }
}
