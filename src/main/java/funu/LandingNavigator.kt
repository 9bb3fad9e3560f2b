/*
 * Handles hashtag landing navigation by forwarding to a SocialNavigator, and does nothing when no
 * usable context or activity is available.
 */
package funu

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talnero.core.utils.Utils
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.hashtag.landing.HashTagLandingNavigator

class LandingNavigator : HashTagLandingNavigator {
    /**
     * Created on first use through NavigatorProviderLambda, then shared by both navigation
     * methods.
     */
    private val handler by lazy(NavigatorProviderLambda::invoke)

    override fun openTagPage(context: Context?, pveCur: String, portal: String?) {
        if (context != null) {
            handler.openHashTagSubscribe(context, pveCur, portal)
        }
    }

    /**
     * Acts only when Utils.getActivity resolves the context to a FragmentActivity; otherwise the
     * request is dropped silently.
     */
    override fun openSubscriptionAccount(
        context: Context?,
        author: SZSubscriptionAccount,
        sourcePortal: String?,
        portalFrom: String?,
        referrer: String?,
    ) {
        (Utils.getActivity(context) as? FragmentActivity)?.let { activity ->
            handler.showAccountAction(activity, author, sourcePortal, referrer, portalFrom)
        }
    }
}
