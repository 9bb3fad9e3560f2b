/*
 * Shows one tag row: its name, an avatar loaded through ImageLoader, a one-letter short-hand text
 * and a follow button. Taps and binds are forwarded as event codes to the holder's item listener.
 * The holder also registers itself with FollowManager under the tag's id, so follow progress and
 * result callbacks can redraw the button. The registration made in onBindViewHolder is removed in
 * onUnbindViewHolder using the bound tag's id.
 */
package com.talnero.hashtag.subscribe.viewholder

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.Target
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.entity.item.Tag
import com.talnero.follow.FollowManager
import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.hashtag.widgets.TagFollowStatusView
import com.talnero.imageloader.ImageLoader
import video.watchit.R

class TagListViewHolder(parent: ViewGroup?) :
    BaseRecyclerViewHolder<Tag>(
        LayoutInflater.from(parent?.context).inflate(R.layout.subscribe_tag_list_item, parent, false)
    ), FollowManager.FollowChangeListener<Tag> {

    private val mTagIconIv = getView(R.id.tag_icon) as ImageView
    private val mTagNameTv = getView(R.id.tag_name) as TextView
    @JvmField
    internal val mTagShortHandTv = getView(R.id.tag_short_hand) as TextView
    private val mUnsubBtn = getView(R.id.unsubscribe_button) as TagFollowStatusView

    override fun onBindViewHolder(data: Tag?) {
        super.onBindViewHolder(data)
        mTagNameTv.text = data?.name

        // The short-hand letter is the first character of the name, so "travel" shows "t"; it
        // stays hidden when the name is null or blank.
        if (!data?.name.isNullOrBlank()) {
            mTagShortHandTv.visibility = View.VISIBLE
            mTagShortHandTv.text = data?.name?.first()?.toString()
        } else {
            mTagShortHandTv.visibility = View.GONE
        }

        ImageLoader.load(
            context,
            requestManager,
            data?.avatar,
            mTagIconIv,
            0,
            R.drawable.tag_default_avatar,
            object : ImageLoader.ImageListener<Drawable> {
                override fun onLoadingStarted(model: Any?, target: Target<Drawable>?) {
                }

                override fun onLoadingResource(
                    model: Any,
                    resource: Drawable,
                    target: Target<Drawable>?,
                ) {
                    // A loaded avatar hides the letter, and a failed load shows it again.
                    mTagShortHandTv.visibility = View.GONE
                }

                override fun onLoadingFailed(
                    model: Any,
                    target: Target<Drawable>?,
                    param: ImageLoader.Param?,
                ) {
                    mTagShortHandTv.visibility = View.VISIBLE
                }
            }
        )
        mUnsubBtn.bindTag(data)
        // isFollowed is read when the button is tapped, not at bind time: true sends 20111, while
        // false or missing data sends 20112.
        mUnsubBtn.setFollowClickListener(FollowStatusView.FollowClickListener {
            // 20111 unsubscribes, 20112 subscribes
            onHolderItemClickListener?.onHolderChildViewEvent(
                this@TagListViewHolder,
                if (data?.isFollowed == true) 20111 else 20112
            )
        })

        // A row tap first sends the show code and then the avatar code, so the fragment can count
        // the card before opening the landing page.
        itemView.setOnClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(
                this@TagListViewHolder,
                20117)

            onHolderItemClickListener?.onHolderChildViewEvent(
                this@TagListViewHolder,
                20110)
        }

        // report the card as shown
        onHolderItemClickListener?.onHolderChildViewEvent(this@TagListViewHolder,
            20117)
        // Registration is keyed by the tag id and is undone only in onUnbindViewHolder, which uses
        // data.id, so data must still hold this tag at that point.
        FollowManager.getInstance().addProgressListener(data!!.id, this)
    }

    override fun onUnbindViewHolder() {
        FollowManager.getInstance().removeProgressListener(data.id, this)
        super.onUnbindViewHolder()
    }

    override fun showFollowProgress(param: Tag?) {
        // Callbacks whose tag id differs from the bound tag's id are ignored.
        if (data.id != param!!.id) {
            return
        }
        mUnsubBtn?.showProgress()
    }

    override fun updateFollowStatus(param: Tag, error: Throwable?) {
        if (data.id != param.id) {
            return
        }
        // The bound tag's follow state is copied from the reported tag before the button is
        // refreshed; the error argument is not consulted.
        data.setIsFollowed(param.isFollowed)
        mUnsubBtn?.refreshStatus()
    }
}
