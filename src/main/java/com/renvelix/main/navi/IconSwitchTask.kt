package com.renvelix.main.navi

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvelix.main.view.CustomViewSwitcher
import com.talnero.core.lang.AppContext
import com.talnero.entity.item.info.SZSubscriptionAccount
import funu.FlipAnimation
import video.watchit.R
import java.util.concurrent.TimeUnit

/**
 * 最终要显示的订阅账号和图标在这里处理
 */
internal class IconSwitchTask(
    internal val owner: FollowTabView,
    private val accounts: List<SZSubscriptionAccount>,
) : FlipAnimation.OnFlipListener {
    /**
     * Swaps the tab face: title and icon container are hidden, and the avatar frame is shown.
     */
    override fun onFlip() {
        (owner.findCachedView(R.id.awr) as TextView).visibility = View.INVISIBLE
        (owner.findCachedView(R.id.a0a) as RelativeLayout).visibility = View.INVISIBLE
        (owner.findCachedView(R.id.a0c) as FrameLayout).visibility = View.VISIBLE
        val liveUpdated = owner.followLivePending
        val avatarUpdated = owner.followAvatarPending
        val postUpdated = owner.followPostPending
        // Priority is live, then avatar, then post, matching the show stat in animateAccounts. 0
        // leaves the current image untouched.
        val updatedIcon = if (liveUpdated) {
            R.drawable.a3u
        } else if (avatarUpdated) {
            R.drawable.a32
        } else if (postUpdated) {
            R.drawable.a30
        } else 0
        // The switcher rotates every 2.5s and uses the animated avatar view only for live
        // accounts.
        if (updatedIcon != 0) {
            (owner.findCachedView(R.id.a4n) as ImageView).setImageDrawable(
                ContextCompat.getDrawable(AppContext.getContext(), updatedIcon))
        }
        (owner.findCachedView(R.id.a0d) as CustomViewSwitcher)
            .setAdapter(AvatarAdapter(this, liveUpdated, accounts))
            .setSwitchInterval(2500, TimeUnit.MILLISECONDS)
            .setInOutAnimations(R.anim.bc, R.anim.bd)
            .startAutoSwitch()
    }
}
