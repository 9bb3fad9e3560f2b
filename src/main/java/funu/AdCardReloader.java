package funu;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reloads the ad cards of a list: NotifyItemCallback tells its adapter of the card at a position
 * once the card's reload task is done.
 */
class AdCardReloader {
    final RecyclerView.Adapter<?> adapter;

    AdCardReloader(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}
