/*
 * Request handler whose methods open screens from the context held by RequestHolder, mContext. One
 * method starts a hybrid web activity; the others build NavigationManager routes, store the
 * caller's values under fixed extra keys and launch them.
 */
package com.talnero.creatorcenter.method

import android.content.Context
import android.os.Bundle
import com.talnero.core.utils.AppInfo
import com.talnero.hybrid.HybridConfig
import com.talnero.hybrid.HybridLauncher
import funu.NavigationManager
import funu.RequestHolder

class CreatorMethodHandler(context:Context) : RequestHolder(context) {
    /**
     * type is passed on as the page's business type along with the URL.
     */
    fun startHybridActivity(urlString: String, type: Int) {
        val config = HybridConfig.ActivityConfig()
        config.setUrl(urlString)
        config.setBusinessType(type)
        HybridLauncher.start(mContext, config)
    }

    fun startFeedBack(portal: String, content: String, categoryId: String, extra: String)  {
        val kda = NavigationManager.getInstance().build("/feedback/activity/submit")
        kda.putString("portal", portal)
        kda.putString("content", content)
        kda.putString("category", categoryId)
        kda.putString("extra", extra)
        // app_id always comes from AppInfo, never from the caller.
        kda.putString("app_id", AppInfo.getAppId())
        kda.launch(mContext)
    }

    fun startMiniVideoDetail(pvePage: String, itemId: String) {
        val kda = NavigationManager.getInstance().build("/online/activity/minivideodetail")
        kda.putString("portal_from", pvePage)
        kda.putString("content_id", itemId)
        // Both detail launchers set key_from_cmd to false.
        kda.putBoolean("key_from_cmd", false)
        kda.launch(mContext)
    }

    fun startMiniVideoDetailOnCommentId(
        pvePage: String, itemId: String,
        id: String, parentCommentId: String
    ) {
        val kda = NavigationManager.getInstance().build("/online/activity/minivideodetail")
        kda.putString("portal_from", pvePage)
        kda.putString("content_id", itemId)
        kda.putBoolean("key_from_cmd", false)

        // The comment bundle is attached only for a non-empty comment id; parentCommentId is
        // stored as given, even when empty.
        if (id.isNotEmpty()) {
            val commentInfoBundle = Bundle()
            commentInfoBundle.putString("comment_id", id)
            commentInfoBundle.putString("parent_comment_id", parentCommentId)
            kda.putBundle("key_comment_info", commentInfoBundle)
        }
        kda.launch(mContext)
    }

    /**
     * Opens the subscription screen for subscriptionId, tagged with the portal it came from.
     */
    fun startUserPage(portal: String, subscriptionId: String) {
        val kda = NavigationManager.getInstance().build("/online/activity/subscription")
        kda.putString("portal", portal)
        kda.putString("subscription_id", subscriptionId)
        kda.launch(mContext)
    }
}
