package com.talnero.video.feed.base;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.fragment.BaseCardListFragment;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

import funu.FeedFragmentView;

import java.util.List;

/**
 * The card list of the feeds, whose pages may carry ad cards: each loaded page passes through
 * {@link #processDataEx} before it reaches the adapter, and the page hears the app's events
 * ({@link #onListenerChange}) that its subclasses register for.
 */
public abstract class BaseAdCardListFragment extends BaseCardListFragment implements FeedFragmentView {

    /** Whether the list animates changed rows; off by default, so inserted cards don't flicker. */
    protected boolean useRecyclerItemAnimator() {
        return false;
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
        super.onInitRecyclerViewEx(recyclerView);
        if (!useRecyclerItemAnimator()) {
            recyclerView.setItemAnimator(null);
        }
        recyclerView.addOnScrollListener(new FeedScrollListener(this));
    }

    @Override
    public List<SZCard> processData(boolean isRefresh, boolean isFromNet, List<SZCard> list) {
        List<SZCard> cards = processDataEx(isRefresh, isFromNet, super.processData(isRefresh, isFromNet, list));
        resetContentIndex();
        return cards;
    }

    /** A loaded page after the cards got their list index and load source; ads go in here. */
    protected List<SZCard> processDataEx(boolean isRefresh, boolean isFromNet, List<SZCard> list) {
        return list;
    }

    /** Set by resetContentIndex(int): the next page's place, instead of the list's own count. */
    private int mResetContentIndex = -1;

    /** The next processed page starts at the given content index (the cards kept on a re-show). */
    protected void resetContentIndex(int contentIndex) {
        mResetContentIndex = contentIndex;
    }

    /** The next page starts after the list's content cards again. */
    protected void resetContentIndex() {
        mResetContentIndex = -1;
    }

    /** How many content cards (ads not counted) the list holds: the place the next page starts at. */
    protected int getCurrentContentIndex() {
        if (mResetContentIndex >= 0) {
            return mResetContentIndex;
        }
        int count = 0;
        if (getAdapter() != null) {
            for (SZCard card : getAdapter().getData()) {
                if (!(card instanceof SZAdCard)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The page's stats path, which the list's click and player listeners report under. */
    @Override
    protected String getPVEPage() {
        return super.getPVEPage();
    }

    /** An event that the page registered for; events that no subclass handles are ignored. */
    @Override
    public void onListenerChange(String action, Object extra) {
    }
}
