package com.talnero.hashtag.landing;

import android.content.Context;

import com.talnero.entity.item.info.SZSubscriptionAccount;

/** The pages that the hashtag landing page's header opens. */
public interface IHashTagHeaderRouter {

    /** Opens the page the header's check button leads to, reported under the given path. */
    void openCheckPage(Context context, String pveCur, String referrer);

    /** Opens the profile of the tag's author. */
    void navigateToAuthor(Context context, SZSubscriptionAccount author, String portal, String pveCur, String referrer);
}
