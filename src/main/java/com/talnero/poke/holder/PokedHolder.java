/*
 * Binds one poked item to a row showing an avatar, a name and a poke-count line, and forwards row
 * clicks to the adapter's listener with the user's id. The constructor inflates the layout and
 * looks up the three views before any bind happens. onBindViewHolder hands the item to the base
 * class first, which is what lets onClick read it back later through getData().
 */
package com.talnero.poke.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import funu.AvatarHelper;
import com.talnero.imageloader.ImageLoader;
import funu.ImageTransitions;
import funu.PokedUserPage;

import video.watchit.R;

public class PokedHolder extends BaseRecyclerViewHolder<PokedUserPage.PokedItem> implements View.OnClickListener {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvContent;

    public PokedHolder(ViewGroup parent) {
        super(parent, R.layout.ko);
        initView();
    }

    private void initView() {
        ivAvatar = itemView.findViewById(R.id.a2z);
        tvName = itemView.findViewById(R.id.azr);
        tvContent = itemView.findViewById(R.id.ayo);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when no listener is set or the bound item has no user; otherwise the
        // listener gets this holder, its adapter position, the user's id and event code 0.
        if (getOnHolderItemClickListener() != null && getData().user != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData().user.userId, 0);
        }
    }

    @Override
    public void onBindViewHolder(PokedUserPage.PokedItem item) {
        super.onBindViewHolder(item);
        PokedUserPage.PokedUser user = item.user;
        if (null != user) {
            // Only a non-empty URL starts an image request; the avatar is circle-cropped, cached
            // with the shared avatar strategy, and falls back to a fixed drawable if loading
            // fails.
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                ivAvatar.setVisibility(View.VISIBLE);
                CircleCrop transformation = new CircleCrop();
                RequestOptions options = new RequestOptions()
                        .transform(transformation)
                        .diskCacheStrategy(AvatarHelper.CACHE_STRATEGY);
                ((RequestBuilder) ImageLoader.with(getContext())
                        .load(user.avatarUrl)
                        .error(ContextCompat.getDrawable(getContext(), R.drawable.q2)))
                        .apply(options)
                        .transition(ImageTransitions.getDefaultTransition())
                        .into(ivAvatar);

            }
            tvName.setText(user.name);
        }
        // The count is turned into text and inserted into a formatted string resource; this runs
        // outside the user check, so the count line is set even when the item has no user.
        tvContent.setText(getContext().getResources().getString(R.string.a7q, String.valueOf(item.pokeCount)));
    }
}
