package com.renvelix.main.navi

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.renvelix.main.view.SwitcherAdapter
import com.talnero.core.lang.AppContext
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.imageloader.ImageLoader
import com.talnero.video.feed.holder.view.SubsAvatarViewWithImageScale
import video.watchit.R

/**
 * Supplies account avatars to the switcher. scaled picks the animated avatar view; otherwise a
 * plain bordered image is used.
 */
class AvatarAdapter internal constructor(
    private val owner: IconSwitchTask,
    private val scaled: Boolean,
    dataList: List<SZSubscriptionAccount>,
) : SwitcherAdapter<SZSubscriptionAccount>(dataList) {
    override fun hasMultipleItems(): Boolean {
        // With a single account there is nothing to rotate.
        return getItems().size > 1
    }

    override fun makeView(index: Int): View {
        return if (scaled) {
            // owner.owner is the FollowTabView, so views are built with its context.
            SubsAvatarViewWithImageScale(owner.owner.context).also {
                it.setAvatarMargin(R.dimen.k1)
                // -1 is MATCH_PARENT, so each avatar fills the switcher frame.
                it.layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
        } else {
            ImageView(owner.owner.context).also {
                it.layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
        }
    }

    override fun getItem(index: Int): SZSubscriptionAccount {
        return getItems()[index]
    }

    override fun bindView(index: Int, item: SZSubscriptionAccount, view: View) {
        if (scaled) {
            // The safe cast makes a view of the other kind be skipped silently instead of
            // throwing.
            val avatarView = view as? SubsAvatarViewWithImageScale
            avatarView?.loadAvatar(
                item.getAvatarUrl(),
                com.bumptech.glide.Glide.with(AppContext.getContext())
            )
            avatarView?.startAnimation()
        } else {
            (view as? ImageView)?.let {
                ImageLoader.loadWithBorder(
                    com.bumptech.glide.Glide.with(AppContext.getContext()),
                    item.getAvatarUrl(),
                    it,
                    R.drawable.q2,
                    1F,
                    ContextCompat.getColor(owner.owner.context, R.color.gn),
                )
            }
        }
    }
}
