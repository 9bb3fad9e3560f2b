package funu;

import android.content.Context;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.hashtag.landing.IHashTagHeaderRouter;

/**
 * The hashtag landing page's header router: the check link of the tip shown after a subscribe
 * opens the list of subscribed hashtags, the author row the author's page, both through
 * LandingNavigator.
 */
public class HeaderStatsHelper implements IHashTagHeaderRouter {
    private final LandingNavigator navigator = new LandingNavigator();

    @Override
    public void openCheckPage(Context context, String pveCur, String referrer) {
        navigator.openTagPage(context, pveCur, referrer);
    }

    @Override
    public void navigateToAuthor(Context context, SZSubscriptionAccount author, String portal, String pveCur,
                                 String referrer) {
        navigator.openSubscriptionAccount(context, author, portal, pveCur, referrer);
    }
}
