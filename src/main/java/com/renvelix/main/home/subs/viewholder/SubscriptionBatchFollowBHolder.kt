/*
 * Binds an account card with a follow button and keeps that button in step with follow operations
 * run elsewhere. On bind the holder registers itself with the shared follow manager under the
 * account id, and removes itself on unbind, so progress and result callbacks reach the holder
 * showing that account. A successful result updates the bound account's follow flag and posts a
 * plus or minus one change to the shared check-or-follow model.
 */
package com.renvelix.main.home.subs.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.RequestManager
import com.renvelix.main.home.subs.model.AccountCard
import com.renvelix.main.home.subs.model.CheckOrFollowModel
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.core.lang.CountFormatter
import com.talnero.core.lang.ObjectStore
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.follow.ui.view.FollowStatusView
import com.talnero.imageloader.ImageLoader
import com.talnero.setThrottledClickListener
import video.watchit.R

class SubscriptionBatchFollowBHolder(
    parent: ViewGroup,
    requestManager: RequestManager
) : BaseRecyclerViewHolder<AccountCard>(parent, R.layout.nc, requestManager),
    FollowManager.FollowChangeListener<SZSubscriptionAccount> {

    val author_icon by lazy {
        itemView.findViewById<ImageView>(R.id.dt)
    }

    val author_title by lazy {
        itemView.findViewById<TextView>(R.id.e5)
    }

    val author_desc by lazy {
        itemView.findViewById<TextView>(R.id.dr)
    }

    val author_data by lazy {
        itemView.findViewById<TextView>(R.id.dp)
    }

    val follow_btn by lazy {
        itemView.findViewById<FollowStatusView>(R.id.dq)
    }

    init {
        itemView.setThrottledClickListener(BatchFollowBItemClick(this))
    }

    override fun onUnbindViewHolder() {
        super.onUnbindViewHolder()
        // Without removal the listener stays registered for the old id and would drive this
        // holder's button after it shows another account.
        val id = data?.account?.id ?: return
        FollowManager.getInstance().removeProgressListener(id, this)
    }

    override fun onBindViewHolder(data: AccountCard?) {
        super.onBindViewHolder(data)
        // Checks the data stored by super rather than the parameter; the rest of bind reads
        // this.data.
        if (null == this.data) return

        ImageLoader.loadImage(
            requestManager,
            this.data.account.avatarUrl,
            author_icon,
            R.drawable.q2,
            1.0f,
            ContextCompat.getColor(context, R.color.gn)
        )
        author_title.text = this.data.account.name ?: ""
        author_desc.text = this.data.account.description ?: ""

        val fansNum = this.data.account.followCount
        val videoNum = this.data.account.videoCount

        if (fansNum >= 0 && videoNum >= 0) {
            author_data.visibility = View.VISIBLE
            author_data.text = ObjectStore.getContext().getString(
                R.string.afq,
                CountFormatter.formatCount(context, fansNum),
                CountFormatter.formatCount(context, videoNum)
            )
        } else {
            author_data.visibility = View.GONE
        }

        // A follow button click goes to the presenter as event 20135, which follows or unfollows
        // the bound card's account.
        follow_btn.setFollowClickListener(FollowClickForwarder(this@SubscriptionBatchFollowBHolder))

        // Gives the button the account whose follow state it shows.
        follow_btn.bindTag(this@SubscriptionBatchFollowBHolder.data.account)

        FollowManager.getInstance().addProgressListener(this@SubscriptionBatchFollowBHolder.data.account.id, this)
    }

    override fun showFollowProgress(account: SZSubscriptionAccount?) {
        val id = this.data.account.id
        // Callbacks for any other account id, including a null account, are ignored.
        if (id != account?.id) {
            return
        }
        follow_btn.showProgress()
    }

    override fun updateFollowStatus(account: SZSubscriptionAccount?, e: Throwable?) {
        val currentItem = this.data.account
        if (currentItem.id != account?.id) {
            return
        }
        // On error the bound account's flag and the count stay unchanged; the button is refreshed
        // either way.
        if (e == null) {
            val followed = account?.isFollowed
            currentItem.setIsFollowed(followed ?: false)
            CheckOrFollowModel.Factory.getInstance(context as? ViewModelStoreOwner).let {
                // A null follow flag counts as unfollowed and posts -1; posting happens only when
                // getInstance returns a model.
                it?.followCountUpdate()?.value = if (followed == true) 1 else -1
            }
        }
        follow_btn.refreshStatus()
    }
}
