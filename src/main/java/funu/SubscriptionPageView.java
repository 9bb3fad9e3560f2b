package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.List;

/**
 * The author page as its presenter drives it: the account shown, the authors recommended beside
 * it, the remind-to-update state, and the state of the page's first list.
 */
public interface SubscriptionPageView extends BaseView {

    /** Clears what the page shows before another account is loaded. */
    void resetAll();

    /** Shows the account; fromLocalEdit is true when it changed through the user's own edit. */
    void onAccountUpdate(SZSubscriptionAccount account, boolean fromLocalEdit);

    /** The server has no such account. */
    void onAccountNotExisted();

    void onAccountLoadFailed(Throwable e);

    /** A page of recommended authors; isFirstPage when no earlier page was loaded. */
    void onRecommendAuthorsLoaded(List<SZSubscriptionAccount> accounts, boolean isFirstPage);

    /** Whether the user has already asked this author to update. */
    void onRemindRedDotUpdate(PokedRedDot redDot);

    /** The list below the header scrolled back to a card of the detail page. */
    void onScrollToFeedPosition();

    /** The header may collapse now that the list below it has cards. */
    void enableNestedScroll();

    /** The first page of a tab's list is in (e null) or failed. */
    void onFirstChildFragmentLoadComplete(Throwable e);
}
