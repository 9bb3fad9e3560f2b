/*
 * View holder that shows a search author as an avatar and a name, loading the avatar through the
 * RequestManager it is given. The constructor reads the avatar offsets and border color from app
 * resources once. Each bind reads the account from the bound card, and a click on the row goes to
 * an InnerAuthorClickListener holding this holder.
 */
package com.talnero.search.fragment.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageloader.ImageLoader;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.widget.RedDotImageView;

import video.watchit.R;

public class InnerAuthorViewHolder extends BaseRecyclerViewHolder<SearchAuthorCard> {

    private RedDotImageView mAvatarView;
    protected TextView mNameView;
    private final int mBorderColor;

    public InnerAuthorViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.v6, requestManager);
        mAvatarView = getView(R.id.e9);
        mAvatarView.setOffset(
                AppContext.get().getResources().getDimensionPixelSize(R.dimen.k1),
                AppContext.get().getResources().getDimensionPixelSize(R.dimen.il)
        );
        mNameView = getView(R.id.aep);
        itemView.setOnClickListener(new InnerAuthorClickListener(this));
        mBorderColor = AppContext.get().getResources().getColor(R.color.gn);
    }

    @Override
    public void onBindViewHolder(SearchAuthorCard item) {
        super.onBindViewHolder(item);

        // The bound card's account must be non-null, since its avatar URL and name are read
        // without a check.
        SZSubscriptionAccount author = getData().account;
        // An empty or null URL shows the placeholder drawable directly instead of starting a load.
        if (TextUtils.isEmpty(author.getAvatarUrl())) {
            mAvatarView.setImageResource(R.drawable.q2);
        } else {
            ImageLoader.load(getRequestManager(), author.getAvatarUrl(), mAvatarView, R.drawable.q2, 0.5f, mBorderColor);
        }
        mNameView.setText(author.getName());
    }
}
