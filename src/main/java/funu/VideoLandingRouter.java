package funu;

import android.content.Context;

import com.talnero.entity.item.SZItem;

/**
 * Router for video detail, mini-video detail and local landing screens, extending VideoRouterBase.
 */
public interface VideoLandingRouter extends VideoRouterBase {
    boolean isLandingExcludePortal(String str);

    boolean isSupportOnlineContent();

    void startMiniVideoDetail(Context context, String str, SZItem sZItem);

    void startVideoDetail(Context context, String str, SZItem sZItem);

    void startVideoLocalLanding(Context context, String str, String str2, String str3);
}
