/*
 * A card over a video showing an account's avatar, a follow prompt and a follow button, faded in
 * and out by one alpha animator. bindView fills it once from an item; show makes it visible,
 * reports a show event and subscribes to follow progress for the item's account; dismiss reverses
 * the fade and unsubscribes. While subscribed, follow callbacks refresh the button and, once the
 * account is followed, queue the card's dismissal two seconds later. setIsFullscreen, also called
 * from bindView, needs margin layout params already set, so binding must happen after the card has
 * a parent.
 */
package com.talnero.minivideo.v2.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.imageloader.ImageLoader

import funu.StatsReporter
import funu.DensityUtils

import video.watchit.R

class FollowCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), FollowManager.FollowChangeListener<SZSubscriptionAccount> {
    /**
     * Fades alpha from 0 to 1 over 250 ms for showing and is reversed for hiding;
     * CardAlphaListener is attached in init.
     */
    private val mAlphaAnim: ObjectAnimator
    private var mSZItem: SZItem? = null
    private val mAvatar: ImageView
    private val mTextTv: TextView
    private val mFollowBtn: FollowStatusView
    /**
     * Set by the first bindView so later calls are ignored; it is public, so it can be cleared
     * from outside to allow a rebind.
     */
    var isBind = false
    /**
     * Starts true from init; setShowNextTime writes it and shouldShowThisTime returns it
     * unchanged.
     */
    private var willNotShowThisTime = false
    fun bindView(item: SZItem, isFullscreen: Boolean, requestManager: RequestManager) {
        if (isBind) {
            return
        }
        mSZItem = item
        // Mode is applied only on first bind; later mode changes must call setIsFullscreen
        // directly.
        setIsFullscreen(isFullscreen)
        val account = item.subscriptionAccount
        ImageLoader.loadUri(requestManager, account.avatarUrl, mAvatar, R.drawable.q2)
        // A missing or blank tip falls back to the default string resource.
        if (item.followTip.text.isNullOrBlank()) {
            mTextTv.setText(R.string.rm)
        } else {
            mTextTv.text = item.followTip.text
        }
        isBind = true
    }

    fun show() {
        // The fade and show report fire only on the hidden-to-visible change, but the button
        // binding and listener registration below run on every call.
        if (!isShow()) {
            this.visibility = VISIBLE
            mAlphaAnim.start()
            statsShow(mSZItem)
        }
        mSZItem?.subscriptionAccount?.run {
            mFollowBtn.bindTag(this)
            FollowManager.getInstance().addProgressListener(this.getId(), this@FollowCardView)
        }
    }

    fun dismiss() {
        // Visibility is not changed here, so isShow, which reads visibility alone, stays true
        // after this call.
        if (isShow()) {
            mAlphaAnim.cancel()
            // Cancel stops any running fade first; reverse then runs it back toward alpha 0.
            mAlphaAnim.reverse()
            mSZItem?.subscriptionAccount?.run {
                FollowManager.getInstance().removeProgressListener(this.getId(), this@FollowCardView)
            }
        }
    }

    fun isShow(): Boolean {
        return visibility == VISIBLE
    }

    fun setAvatarClickListener(clickListener: OnClickListener) {
        mAvatar.setOnClickListener(clickListener)
    }

    fun setFollowClickListener(clickListener: FollowStatusView.FollowClickListener) {
        mFollowBtn.setFollowClickListener(clickListener)
    }

    override fun showFollowProgress(account: SZSubscriptionAccount) {
        mFollowBtn.showProgress()
    }

    override fun updateFollowStatus(account: SZSubscriptionAccount, e: Throwable?) {
        mFollowBtn.updateView()
        // The button is refreshed for every result, errors included; dismissal is queued only when
        // the account ends up followed.
        if (FollowManager.getInstance().isFollowed(account)) {
            postDelayed(CardDismissRunnable(this), 2000)
        }
    }

    fun setIsFullscreen(isFullscreen: Boolean) {
        // The cast fails if the card has no layout params or they are not margin params.
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        val padding = resources.getDimensionPixelSize(R.dimen.m2)
        val paddingEnd = resources.getDimensionPixelSize(R.dimen.mm)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.gd)
        if (isFullscreen) {
            // setPadding takes left, top, right, bottom, so fullscreen uses paddingEnd for left
            // and top and paddingBottom for right and bottom.
            setPadding(paddingEnd, paddingEnd, paddingBottom, paddingBottom)
            mTextTv.textSize = 12F
            mTextTv.maxWidth = DensityUtils.dpToPx(202f)
            mTextTv.maxLines = 3
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.me)
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.lt)

            val avatarLayoutParams = mAvatar.layoutParams
            avatarLayoutParams.width = resources.getDimensionPixelSize(R.dimen.j2)
            avatarLayoutParams.height = resources.getDimensionPixelSize(R.dimen.j2)
            mAvatar.layoutParams = avatarLayoutParams

            val followLayoutParams = mFollowBtn.layoutParams
            followLayoutParams.width = resources.getDimensionPixelSize(R.dimen.g4)
            followLayoutParams.height = resources.getDimensionPixelSize(R.dimen.jd)
            mFollowBtn.layoutParams = followLayoutParams
            mFollowBtn.setFollowTextSize(12F)
        } else {
            // Normal mode uses padding for left and top and paddingEnd for right and bottom.
            setPadding(padding, padding, paddingEnd, paddingEnd)
            mTextTv.textSize = 10F
            mTextTv.maxWidth = DensityUtils.dpToPx(84f)
            mTextTv.maxLines = 5
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.l9)
            layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.ir)

            val avatarLayoutParams = mAvatar.layoutParams
            avatarLayoutParams.width = resources.getDimensionPixelSize(R.dimen.ic)
            avatarLayoutParams.height = resources.getDimensionPixelSize(R.dimen.ic)
            mAvatar.layoutParams = avatarLayoutParams

            val followLayoutParams = mFollowBtn.layoutParams
            followLayoutParams.width = resources.getDimensionPixelSize(R.dimen.mh)
            followLayoutParams.height = resources.getDimensionPixelSize(R.dimen.ir)
            mFollowBtn.layoutParams = followLayoutParams
            mFollowBtn.setFollowTextSize(9F)
        }
        // Reassigning the params requests a new layout with the changed margins.
        this.layoutParams = layoutParams
    }

    fun setShowNextTime(next: Boolean) {
        // Stored as given, with no inversion.
        willNotShowThisTime = next
    }

    fun shouldShowThisTime(): Boolean {
        return willNotShowThisTime
    }

    private fun statsShow(item: SZItem?) {
        val statsBean = ClickStatsBean(context).apply {
            // Page path that tags this show event.
            pveCur = "/VideoImmersive/content/unfollow"
        }
        // With a null item both values passed are null.
        statsBean.put("content_id", item?.contentId)
        statsBean.put("item_type", item?.itemType)
        StatsReporter.reportShow(statsBean)
    }

    init {
        // Attaches the layout as children of this card, so the lookups below resolve.
        LayoutInflater.from(context).inflate(R.layout.l7, this, true)
        setBackgroundResource(R.drawable.i2)
        mAvatar = findViewById(R.id.vj)
        mTextTv = findViewById(R.id.vl)
        mFollowBtn = findViewById(R.id.vk)
        mFollowBtn.setFollowBgResId(R.drawable.i1)

        // Animates this view's alpha property by name through its setter.
        val objAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        objAnim.addListener(CardAlphaListener(this))
        objAnim.duration = 250
        mAlphaAnim = objAnim
        willNotShowThisTime = true
    }
}
