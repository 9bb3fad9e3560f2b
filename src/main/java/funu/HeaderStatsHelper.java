package funu;

import android.content.Context;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.hashtag.landing.IHashTagHeaderRouter;
import com.talnero.profile.AuthorDetailActivity;

/**
 * The hashtag landing page's header router: the check link of the tip shown after a subscribe
 * opens the list of subscribed hashtags (the page SocialNavigator opens for it), the author row
 * the author's page.
 */
public class HeaderStatsHelper implements IHashTagHeaderRouter {

    @Override
    public void openCheckPage(Context context, String pveCur, String referrer) {
        new SocialNavigator().openHashTagSubscribe(context, pveCur, referrer);
    }

    @Override
    public void navigateToAuthor(Context context, SZSubscriptionAccount author, String portal, String pveCur,
                                 String referrer) {
        AuthorDetailActivity.startSubscription(context, portal, referrer, author, pveCur);
    }
}
