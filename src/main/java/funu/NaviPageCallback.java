package funu;

import com.renvelix.main.home.subs.NestedContainerContract;
import com.talnero.base.fragment.LoadPortal;

/**
 * The channel host's side towards the home feed pages nested in it: a page's refresh start and end,
 * its first page loaded, and a scroll that asks the host to play.
 */
public interface NaviPageCallback extends NestedContainerContract {

    void handleFirstPageLoaded();

    void handlePopuNetLoaded(LoadPortal portal);

    int notifyNaviScrollToPlay(boolean up, boolean ignoreAutoPlay);
}
