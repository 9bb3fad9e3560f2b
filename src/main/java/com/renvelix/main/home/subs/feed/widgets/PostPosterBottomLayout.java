/*
 * Bottom action row of a post, with a like icon, a comment icon and a praise layout. bindPost
 * registers the row with PostLikeHelper under the post id and draws the like icon. Like events for
 * that id update the praise count; while offline they also update the like state and count of both
 * entities. Icon clicks are throttled to 500 ms and forwarded to an ItemClickCallback.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.like.PostLikeHelper;
import com.talnero.post.bean.PostEntity;

import video.watchit.R;

public class PostPosterBottomLayout extends LinearLayout implements View.OnClickListener, PostLikeHelper.LikeListener {
    private ItemClickCallback callback;
    private final PostPraiseLayout praiseLayout;
    private final ImageView likeIcon;
    private PostEntity postEntity;

    public PostPosterBottomLayout(Context context) {
        this(context, null);
    }

    public PostPosterBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostPosterBottomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.nh, this, true);
        setClipChildren(false);
        setClipToPadding(false);

        praiseLayout = findViewById(R.id.akf);
        likeIcon = findViewById(R.id.ak4);
        ImageView commentIcon = findViewById(R.id.ajq);
        likeIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
    }

    /**
     * Removes the previous post's registration first. The explicit remove before the add keeps a
     * rebind of the same post from registering the row twice.
     */
    public void bindPost(final PostEntity post) {
        unbind();
        postEntity = post;

        if (praiseLayout != null) {
            praiseLayout.bindEntity(post);
            // The praise layout's click listener captures this post and forwards it after the same
            // 500 ms throttle.
            praiseLayout.setLikeLayoutClickListener(v -> {
                if (ViewStateUtils.isFastClick(v, 500)) {
                    return;
                }
                if (callback != null) {
                    callback.onPraiseClick(post);
                }
            });
        }

        PostLikeHelper.getInstance().removeListener(postEntity.getId(), this);
        PostLikeHelper.getInstance().addListener(postEntity.getId(), this);

        // Uses y6 for a liked post and y5 otherwise, the same choice updateLikeIcon makes.
        likeIcon.setImageDrawable(post.isLiked() ? ContextCompat.getDrawable(getContext(), R.drawable.y6) : ContextCompat.getDrawable(getContext(), R.drawable.y5));
    }

    public View getLikeView() {
        return likeIcon;
    }

    @Override
    public void onClick(View v) {
        if (ViewStateUtils.isFastClick(v, 500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ajq: /* Comment */
                if (callback != null) {
                    callback.onCommentClick(postEntity);
                }
                break;
            case R.id.ak4: /* Like */
                if (callback != null) {
                    callback.onLikeClick(postEntity);
                }
                break;
        }
    }

    /**
     * Removes the PostLikeHelper registration; postEntity keeps its value.
     */
    public void unbind() {
        if (postEntity != null) {
            PostLikeHelper.getInstance().removeListener(postEntity.getId(), this);
        }
    }

    @Override
    public void onExecuteLikeInterest(PostEntity entity, PostLikeHelper.InterestAction action) {
        if (postEntity == null || entity == null) {
            return;
        }
        if (action == PostLikeHelper.InterestAction.CLICK_LIKE) {
            if (TextUtils.equals(postEntity.getId(), entity.getId())) {
                if (praiseLayout != null) {
                    praiseLayout.updateLikeCount(entity, 1);
                }
                if (!NetUtils.isConnected(AppContext.get())) {
                    // no network, update entity data
                    int likeCount = entity.getLikeCount();
                    // The count moves only when the liked flag flips. For example, an unliked
                    // entity with 5 likes becomes liked with 6, while a repeated like leaves 6.
                    if (!entity.isLiked()) {
                        entity.setLikeCount(likeCount + 1);
                        // The bound entity takes the count derived from the incoming entity, not
                        // from its own value.
                        postEntity.setLikeCount(likeCount + 1);
                    }
                    entity.setLiked(true);
                    postEntity.setLiked(true);
                    updateLikeIcon(true);
                }
            }
        } else if (action == PostLikeHelper.InterestAction.CANCEL_LIKE) {
            if (TextUtils.equals(postEntity.getId(), entity.getId())) {
                if (praiseLayout != null) {
                    praiseLayout.updateLikeCount(entity, 0);
                }
                if (!NetUtils.isConnected(AppContext.get())) {
                    // no network, update entity data
                    int likeCount = entity.getLikeCount();
                    // A cancel on a liked entity with 6 likes sets both entities to 5; a cancel on
                    // an unliked entity leaves the count alone.
                    if (entity.isLiked()) {
                        entity.setLikeCount(likeCount - 1);
                        postEntity.setLikeCount(likeCount - 1);
                    }
                    entity.setLiked(false);
                    postEntity.setLiked(false);
                    updateLikeIcon(false);
                }
            }
        }
    }

    @Override
    public void onPostUpdate(PostEntity entity) {
        if (postEntity == null
                || !TextUtils.equals(postEntity.getId(), entity.getId())) {
            return;
        }

        int likeCount = entity.getLikeCount();
        boolean liked = entity.isLiked();
        postEntity.setLikeCount(likeCount);
        postEntity.setLiked(liked);
        updateLikeIcon(liked);

        if (praiseLayout != null) {
            praiseLayout.updateCounts(entity);
        }
    }

    private void updateLikeIcon(boolean liked) {
        likeIcon.setImageDrawable(liked ? ContextCompat.getDrawable(getContext(), R.drawable.y6) : ContextCompat.getDrawable(getContext(), R.drawable.y5));
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    public interface ItemClickCallback {
        void onPraiseClick(PostEntity post);
        void onLikeClick(PostEntity post);
        void onCommentClick(PostEntity post);
    }
}
