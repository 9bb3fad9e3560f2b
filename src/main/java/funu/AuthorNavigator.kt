/*
 * Implements SubscriptionCallbacks by opening author-related screens: the background picker,
 * profile settings, the author page, and the follower and following lists. Most methods only pass
 * their arguments to an activity starter. Two methods prepare state first. openBackgroundSet
 * builds a list of backgrounds with the current one marked, and openProfileEdit copies the account
 * into the ProfileEditManager singleton before navigating.
 */
package funu

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.talnero.core.utils.JsonListUtils
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.ui.FansListActivity
import com.talnero.follow.ui.FollowingActivity
import com.talnero.profile.AuthorDetailActivity
import com.talnero.profile.formal.AuthorBackSetActivity
import com.talnero.profile.formal.model.BackgroundModel
import java.util.ArrayList

class AuthorNavigator(private val activity: Activity?) : SubscriptionCallbacks {

    override fun openBackgroundSet(account: SZSubscriptionAccount) {
        // Does nothing when the navigator was constructed without an activity.
        activity?.let { act ->
            val args = Bundle()
            val avatar = account.backgroundUrl
            var avatarMarked = false
            // Whether the built-in default background was already put first in the list.
            var defaultAdded = false
            val avatars = ArrayList<BackgroundModel>()
            if (TextUtils.isEmpty(avatar) || TextUtils.equals("internal://0", avatar)) {
                avatars.add(BackgroundModel(true, "internal://0"))
                defaultAdded = true
                avatarMarked = true
            }
            val backgrounds = account.backgroundUrls
            if (backgrounds != null && !backgrounds.isEmpty()) {
                backgrounds.forEach {
                    if (!TextUtils.isEmpty(it)) {
                        // An entry is checked when it equals the current background URL. For
                        // current "b" and list [a, b], the result is [default unchecked, a, b
                        // checked].
                        val checked = it == avatar
                        val model = BackgroundModel(checked, it)
                        if (checked && !avatarMarked) {
                            avatarMarked = true
                        }
                        avatars.add(model)
                    }
                }
            }
            // When the default was not added up front, it is still inserted at index 0. It is
            // checked only if no list entry matched, so an unknown current URL selects the
            // default.
            if (!defaultAdded) {
                avatars.add(
                    0,
                    BackgroundModel(
                        !avatarMarked,
                        "internal://0"
                    )
                )
            }
            args.putParcelableArrayList("background_url_list", avatars)
            AuthorBackSetActivity.start(act, args)
        }
    }

    override fun openProfileEdit(account: SZSubscriptionAccount) {
        val manager = ProfileEditManager.getInstance()
        // When the manager's user id equals the signed-in user's id, a field is overwritten only
        // if it differs and is not listed in auditFields. This keeps a value that is still under
        // audit as the manager holds it. Otherwise the account value always replaces it.
        if (manager.userId == AvatarState.getUserId()) {
            if (manager.photoPath != account.avatarUrl && !account.auditFields.contains("avatar")) {
                manager.photoPath = account.avatarUrl
            }
        } else {
            manager.photoPath = account.avatarUrl
        }
        if (manager.userId == AvatarState.getUserId()) {
            if (manager.name != account.name && !account.auditFields.contains("nick_name")) {
                manager.name = account.name
            }
        } else {
            manager.name = account.name
        }
        // Gender has no audit check and is always synced.
        if (manager.gender != account.gender) manager.gender = account.gender
        if (manager.userId == AvatarState.getUserId()) {
            if (manager.bio != account.description && !account.auditFields.contains("description")) {
                manager.bio = account.description
            }
        } else {
            manager.bio = account.description
        }
        manager.setAuditField(JsonListUtils.toJson(account.auditFields))
        manager.setAvatarModifyCount(account.avatarModifyCount)
        manager.setBioModifyCount(account.bioModifyCount)
        manager.setNameModifyCount(account.nameModifyCount)
        NavigationManager.getInstance().build("sit:///user/account/settings").launch(activity)
    }

    override fun openAuthorPage(
        account: SZSubscriptionAccount,
        portal: String?,
        referrer: String?,
        pveCur: String?
    ) {
        AuthorDetailActivity.startSubscription(activity, portal, referrer, account, pveCur)
    }

    /**
     * This method and openFollowList use the activity parameter, which shadows the constructor's
     * activity.
     */
    override fun openFollowerList(
        activity: FragmentActivity,
        subscriptionId: String?,
        channelId: String?,
        portal: String?,
        pveCur: String?
    ) {
        FansListActivity.start(activity, subscriptionId, channelId, portal, pveCur)
    }

    override fun openFollowList(
        activity: FragmentActivity,
        subscriptionId: String?,
        channelId: String?,
        portal: String?,
        pveCur: String?
    ) {
        FollowingActivity.start(activity, subscriptionId, channelId, portal, pveCur)
    }
}
