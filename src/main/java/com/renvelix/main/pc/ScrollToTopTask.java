/*
 * Runnable that resets the owner's fragment scroll delta to zero and jumps its RecyclerView to the
 * top when it is not already there.
 */
package com.renvelix.main.pc;

import androidx.recyclerview.widget.RecyclerView;

import video.watchit.R;

final class ScrollToTopTask implements Runnable {
  final PersonCenterLoginListener owner;

  ScrollToTopTask(PersonCenterLoginListener owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    if (owner.fragment.mScrollDelta != 0) {
      owner.fragment.mScrollDelta = 0;
    }
    // canScrollVertically(-1) is false at the top, so no jump happens there.
    if (owner.fragment.getView() != null
        && (RecyclerView) owner.fragment.getView().findViewById(R.id.aev) != null
        && ((RecyclerView) owner.fragment.getView().findViewById(R.id.aev)).canScrollVertically(-1)) {
      ((RecyclerView) owner.fragment.getView().findViewById(R.id.aev)).scrollToPosition(0);
    }
  }
}
