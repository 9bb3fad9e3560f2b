package com.talnero.hashtag.landing;

import android.content.Context;

import com.talnero.entity.item.info.SZSubscriptionAccount;

/** The pages that the hashtag landing page opens: the subscribed tags and a tag author's page. */
public interface HashTagLandingNavigator {

    /** Opens the list of subscribed hashtags, reported under pveCur. */
    void openTagPage(Context context, String pveCur, String portal);

    /** Opens the author's page. */
    void openSubscriptionAccount(Context context, SZSubscriptionAccount author, String sourcePortal,
                                 String portalFrom, String referrer);
}
