/*
 * Turns RecyclerView scroll events into auto-play decisions by writing scroll state into the
 * shared ListAutoPlayHelper and asking it to play or schedule a play. Movement during a scroll
 * schedules a delayed play. When the list comes to rest, it either restarts play at once or
 * schedules one, depending on the helper's one-shot autoPlayEnabled flag.
 */
package funu;

import androidx.recyclerview.widget.RecyclerView;

class AutoScrollListener extends RecyclerView.OnScrollListener {
    final ListAutoPlayHelper owner;

    AutoScrollListener(ListAutoPlayHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        // Non-idle states are only recorded, and every play decision waits for the list to come to
        // rest.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            owner.playState = newState;
        } else {
            ListAutoPlayHelper helper = owner;
            helper.playState = newState;
            helper.scrollCount = 0;
            if (helper.autoPlayEnabled) {
                // The flag is cleared here, so only the first idle state after it was set takes
                // this branch; if the same holder is still current and nothing is playing, pending
                // work is cancelled and play starts at once.
                helper.autoPlayEnabled = false;
                if (helper.currentHolder != null && !helper.positionChanged) {
                    if (helper.playingItem == null) {
                        owner.cancelPlay();
                        owner.cancelDelayedPlay();
                        if (owner.isPlayable()) {
                            owner.playCurrent("auto_scroll");
                        }
                    }
                } else {
                    if (owner.isPlayable()) {
                        owner.schedulePlay();
                    }
                }
            } else if (helper.isPlayable()) {
                owner.schedulePlay();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        ListAutoPlayHelper helper = owner;
        // While the one-shot flag is set, or before the helper has started, scroll movement is
        // ignored and the idle handler decides instead.
        if (helper.autoPlayEnabled || !helper.hasStarted()) {
            return;
        }
        if (dx == 0 && dy == 0) {
            return;
        }
        // Only the vertical distance of the latest callback is kept, and it replaces the earlier
        // value instead of adding to it.
        owner.scrollCount = Math.abs(dy);
        if (owner.isPlaying() && owner.scrollCount >= 0
                || !owner.isPlayable()) {
            return;
        }
        owner.schedulePlay();
    }

}
