/*
 * Shows an author's avatar, name and follow button in one row. bindView fills the views from an
 * item's subscription account and shows the button only for accounts that are neither the current
 * user nor followed locally. updateFollowStatus later resizes the button and shows or hides it
 * after a follow action. showFollowView moves the name's right margin to match the button.
 */
package com.talnero.minivideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.video.feed.holder.view.SubsAvatarView
import funu.ClickAction
import funu.DensityUtils2
import video.watchit.R

class LandAuthorView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attrs, defStyle) {
    private val mAvatarView: SubsAvatarView
    private val mNameTv: TextView
    private val mFollowStatusView: DetailFollowStatusView
    /**
     * Set from the last bind whose item had an account.
     */
    private var mSZItem: SZItem? = null
    init {
        LayoutInflater.from(context).inflate(R.layout.ss, this, true)
        mAvatarView = findViewById(R.id.a50)
        mNameTv = findViewById(R.id.a52)
        mFollowStatusView = findViewById(R.id.a51)
    }

    fun showFollowView(show: Boolean) {
        val params = mNameTv.layoutParams as? ViewGroup.MarginLayoutParams
        // Each branch acts only on a change of visibility, so repeated calls do not reapply the
        // layout params.
        if (show && mFollowStatusView.visibility != View.VISIBLE) {
            // A 6 dp gap next to the visible button; when hidden, the margin comes from a
            // dimension resource.
            params?.rightMargin = DensityUtils2.dpToPx(6.0)
            mNameTv.layoutParams = params
            mFollowStatusView.visibility = View.VISIBLE
        } else if (!show) {
            if (mFollowStatusView.visibility != View.VISIBLE) return
            mFollowStatusView.visibility = View.GONE
            val padding2 = resources.getDimensionPixelOffset(R.dimen.hv)
            params?.rightMargin = padding2
            mNameTv.layoutParams = params
        }
    }
    fun bindView(item: SZItem?, imageLoader: com.bumptech.glide.RequestManager?) {
        // Items without an account leave the previous binding in place.
        if (item == null || item.subscriptionAccount == null) {
            return
        }
        mSZItem = item
        val account = item.subscriptionAccount
        mAvatarView.loadAvatar(account.avatarUrl, imageLoader)
        mNameTv.text = item.subscriptionAccount.name
        if (FollowManager.isCurrentUser(item.subscriptionAccount.id) || FollowManager.getInstance()
                .isFollowedLocally(item.subscriptionAccount)
        ) {
            showFollowView(false)
        } else {
            showFollowView(true)
        }
        // Ties the button to this account.
        mFollowStatusView.bindTag(item.subscriptionAccount)
    }

    fun setAvatarClickListener(f: ClickAction<Unit>) {
        // Avatar and name trigger the same action, each through its own listener wrapper.
        mAvatarView.setOnClickListener(InvokeClickListener(f))
        mNameTv.setOnClickListener(InvokeActionClickListener(f))
    }

    fun setFollowClickListener(listener: FollowStatusView.FollowClickListener) {
        mFollowStatusView.setFollowClickListener(listener)
    }

    fun showFollowProgress() {
        mFollowStatusView.showProgress()
    }

    fun updateFollowStatus(account: SZSubscriptionAccount?, followed: Boolean) {
        mFollowStatusView.updateView()
        val layoutParams = mFollowStatusView.layoutParams
        // Not followed and not the current user: the button gets a width of 54 dp and is shown;
        // otherwise it widens to 68 dp.
        if ((account == null || !account.isFollowed) && !FollowManager.isCurrentUser(
                account?.id
            )
        ) {
            layoutParams?.let {
                it.width = DensityUtils2.dpToPx(54.0)
                mFollowStatusView.layoutParams = it
            }
            showFollowView(true)
        } else {
            layoutParams?.let {
                it.width = DensityUtils2.dpToPx(68.0)
                mFollowStatusView.layoutParams = it
            }
            if (followed) {
                // When followed is true, the hide is left to FollowViewHideTask, posted to run
                // after 250 ms; otherwise the button hides at once.
                postDelayed(FollowViewHideTask(this), 250)
            } else {
                showFollowView(false)
            }
        }
    }
}
