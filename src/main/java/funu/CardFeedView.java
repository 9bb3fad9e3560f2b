package funu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * What a card feed's presenter reads from the page that shows the feed: its activity and context,
 * its list, its image loader and the tracker of the cards shown.
 */
public interface CardFeedView {
    FragmentActivity getActivity();

    Context getContext();

    RecyclerView getRecyclerViewEx();

    RequestManager getRequestManagerEx();

    FeedLoader getImpressionTrackerEx();
}
