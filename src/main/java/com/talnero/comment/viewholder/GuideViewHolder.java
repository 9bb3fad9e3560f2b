/*
 * Guide row holding only an avatar. Binding loads the comment author's avatar with a border, or
 * the placeholder when the author or URL is missing. Taps on the row and on the avatar go to two
 * separate listener classes.
 */
package com.talnero.comment.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.imageloader.ImageLoader;

import funu.Comment2;

import video.watchit.R;

public class GuideViewHolder extends BaseRecyclerViewHolder<Comment2> {
    private ImageView mAvatar;

    public GuideViewHolder(ViewGroup parent) {
        super(parent, R.layout.fy);

        itemView.setOnClickListener(new GuideClickListener(this));
        mAvatar = (ImageView) getView(R.id.xy);
        mAvatar.setOnClickListener(new GuideItemClickListener(this));
    }

    @Override
    public void onBindViewHolder(Comment2 item) {
        super.onBindViewHolder(item);

        // Same avatar rule as CommentViewHolder: no author or an empty URL gives the placeholder
        // drawable q2.
        String url = item.author == null ? null : item.author.avatarUrl;
        if (TextUtils.isEmpty(url)) {
            mAvatar.setImageResource(R.drawable.q2);
        } else {
            ImageLoader.loadWithBorder(getRequestManager(), url, mAvatar, R.drawable.q2, 0.5f,
                    getContext().getResources().getColor(R.color.gn));
        }
    }
}
