package funu;

import android.content.Context;

/**
 * What other parts ask of the subscriptions: following an account given as JSON, opening an
 * account's page and a video's detail page ({@link SubscriptionNavigator}).
 */
public interface SubscriptionService {

    void followAccountAction(Context context, String dataJsonString, String pos, FollowCallback callback);

    void startSubscriptionPage(Context context, String actionType, String accountId, String from, String source);

    /** Opens the video given as JSON at the position (ms) to start playing from. */
    void startVideoDetailPage(Context context, String portal, String itemJsonString, String from, long position);
}
