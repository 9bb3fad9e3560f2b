/*
 * View contract that gives access to a list's RecyclerView, its hosting activity, a FeedLoader and
 * a Glide RequestManager.
 */
package funu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

public interface ListHost extends BaseView {
    RecyclerView getRecyclerViewEx();

    FragmentActivity getActivity();

    FeedLoader getImpressionTrackerEx();

    RequestManager getRequestManagerEx();
}
