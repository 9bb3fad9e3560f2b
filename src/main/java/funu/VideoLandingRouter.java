/*
 * Declares video landing routing: portal exclusion and online-content checks, and starting mini,
 * full or local-file video detail screens from a Context.
 */
package funu;

import android.content.Context;

import com.talnero.entity.item.SZItem;

public interface VideoLandingRouter extends VideoRouterBase {
    boolean isLandingExcludePortal(String portal);

    boolean isSupportOnlineContent();

    void startMiniVideoDetail(Context context, String portal, SZItem item);

    void startVideoDetail(Context context, String portal, SZItem item);

    void startVideoLocalLanding(Context context, String portal, String id, String filePath);
}
