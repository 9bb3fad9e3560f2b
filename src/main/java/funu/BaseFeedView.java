package funu;

import androidx.fragment.app.FragmentActivity;

/**
 * The home feed page as its presenter sees it (FeedView extends it): the page's activity, which
 * the presenter needs for its tips and for the home state of the first screen.
 */
public interface BaseFeedView extends BaseView {
    FragmentActivity getActivity();
}
