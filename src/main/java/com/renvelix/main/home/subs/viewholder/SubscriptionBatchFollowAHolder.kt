/*
 * Binds an account card with avatar, name, description, counts and a selectable check mark for
 * batch following. Tapping the whole row sends event 20134 to the holder's listener, while the
 * check mark gets a fresh click handler on each bind that holds the current card. The check mark's
 * look follows its selected state, which is set from the card at bind and can be changed later
 * through updateCheckState without a full rebind.
 */
package com.renvelix.main.home.subs.viewholder

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.renvelix.main.home.subs.model.AccountCard
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.core.lang.CountFormatter
import com.talnero.core.lang.ObjectStore
import com.talnero.imageloader.ImageLoader
import com.talnero.setThrottledClickListener
import video.watchit.R

class SubscriptionBatchFollowAHolder(
    parent: ViewGroup,
    requestManager: RequestManager
) : BaseRecyclerViewHolder<AccountCard>(parent, R.layout.nb, requestManager) {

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
        itemView.findViewById<TextView>(R.id.ds)
    }

    val author_cb by lazy {
        itemView.findViewById<ImageView>(R.id.dm)
    }

    init {
        itemView.setThrottledClickListener {
            onHolderItemClickListener?.onHolderChildViewEvent(this, 20134)
        }
    }

    /**
     * Accepts only an Int: 1 selects the mark, any other Int such as 0 clears it, and non-Int
     * payloads are ignored.
     */
    fun updateCheckState(any: Any) {
        val boolean = any as? Int
        boolean?.let {
            author_cb.isSelected = boolean == 1
        }
    }

    override fun onBindViewHolder(data: AccountCard?) {
        super.onBindViewHolder(data)
        data ?: return
        ImageLoader.loadImage(
            requestManager,
            data.account.avatarUrl,
            author_icon,
            R.drawable.q2,
            1.0f,
            ContextCompat.getColor(context, R.color.gn)
        )
        author_title.text = data.account.name ?: ""
        author_desc.text = data.account.description ?: ""

        val fansNum = data.account.followCount
        val videoNum = data.account.videoCount

        // A negative count hides the line, e.g. followCount -1 with videoCount 5 gives GONE; both
        // zero still shows it.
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

        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            ContextCompat.getDrawable(context, R.drawable.zb)
        )
        // The wildcard matches every state, so it must be added after the selected entry or it
        // would always win.
        stateListDrawable.addState(
            StateSet.WILD_CARD,
            ContextCompat.getDrawable(context, R.drawable.zc)
        )
        author_cb.setImageDrawable(stateListDrawable)
        author_cb.isSelected = data.isChecked

        // Rebinding replaces the listener so it refers to this bind's card.
        author_cb.setThrottledClickListener(BatchFollowAAuthorClick(this, data))
    }
}
