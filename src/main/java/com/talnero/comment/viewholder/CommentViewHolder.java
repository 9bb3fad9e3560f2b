/*
 * Row for a single comment. Binding fills the avatar, name, relative time, text, like count,
 * creator tag and bottom tag from a Comment2, and can flash the row background once. Taps are not
 * acted on here; they are reported to the holder click listener as child events with numeric
 * codes: 3 for like, 12 for reply, and 7 sent on every bind. The public onLikeClick flips the like
 * state, adjusts the count and plays a Lottie animation; when that animation ends or is cancelled,
 * the static like icon is restored.
 */
package com.talnero.comment.viewholder;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.comment.TimeAgoFormatter;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.imageloader.ImageLoader;

import funu.Comment2;

import video.watchit.R;

public class CommentViewHolder extends BaseRecyclerViewHolder<Comment2> implements View.OnClickListener, Animator.AnimatorListener {
    protected ImageView mAvatar;
    protected TextView mAuthorName;
    protected TextView mTime;
    protected TextView mContent;
    private View mLikeLayout;
    protected ImageView mLikeView;
    protected TextView mLikeCount;
    private LottieAnimationView mLikeAnimView;
    private View mReplyView;
    private View mCreatorTag;
    private TextView mBottomTagView;
    /**
     * The background highlight that is running, kept so onUnbindViewHolder can end it.
     */
    private ObjectAnimator mHighlightAnimator;


    public CommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.ke);
        initView(parent);
    }

    /**
     * Lets subclasses such as ReplyViewHolder reuse this binding with a different layout.
     */
    public CommentViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        initView(parent);
    }

    private void initView(ViewGroup parent) {
        itemView.setOnClickListener(new CommentItemClickListener(this, parent));
        itemView.setOnLongClickListener(new CommentItemLongClickListener(this));

        mAvatar = (ImageView) getView(R.id.jx);
        mAvatar.setOnClickListener(new CommentItemTapClickListener(this));
        mAuthorName = (TextView) getView(R.id.jw);
        mAuthorName.setOnClickListener(new CommentItemAltClickListener(this));
        mTime = (TextView) getView(R.id.l1);
        mContent = (TextView) getView(R.id.k2);

        mLikeLayout = getView(R.id.kp);
        mLikeLayout.setOnClickListener(this);
        mLikeView = (ImageView) getView(R.id.km);
        mLikeCount = (TextView) getView(R.id.ko);
        mLikeAnimView = (LottieAnimationView) getView(R.id.kn);
        // The like animation loads from the comment_like asset folder and plays at 1.6x speed.
        // This holder listens for its end or cancel to swap the icons back.
        mLikeAnimView.setAnimation("comment_like/data.json");
        mLikeAnimView.setImageAssetsFolder("comment_like/images");
        mLikeAnimView.setSpeed(1.6f);
        mLikeAnimView.addAnimatorListener(this);

        mCreatorTag = getView(R.id.k6);
        mReplyView = getView(R.id.kt);
        mReplyView.setOnClickListener(this);

        mBottomTagView = (TextView) getView(R.id.jz);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.kp == id) {
            handleLikeClick(view);
        } else if (R.id.kt == id) {
            // Event code 12 marks a reply tap.
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 12);
        }
    }

    private void handleLikeClick(View view) {
        // While the like animation plays, a tap shows a toast instead of sending event 3, so the
        // like cannot be toggled mid-animation.
        if (!mLikeAnimView.isAnimating()) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 3);
        } else {
            ToastUtils.show(R.string.a0q, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();

        // Running animations are stopped so a recycled row does not carry them over to the next
        // item.
        if (mLikeAnimView.isAnimating()) {
            mLikeAnimView.cancelAnimation();
        }

        if (mHighlightAnimator != null) {
            // end() jumps to the animator's end state, which with one reversed repeat is the
            // starting colour. Clearing the field stops it from being ended again.
            mHighlightAnimator.end();
            mHighlightAnimator = null;
        }
    }

    public void onLikeClick(boolean isAdvertTag) {
        // The like layout's selected state serves as the current liked state.
        boolean preState = mLikeLayout.isSelected();
        if (preState) {
            // Unlike path: the data count is pre-decremented, then updateLikeView clamps a
            // negative result. For example, 0 becomes -1 and then 0.
            updateLikeView(false, --getData().likeCount);
        } else {
            // The toast shows only when the count is 0 before this like.
            if (getData().likeCount == 0) {
                ToastUtils.show(R.string.g1, Toast.LENGTH_SHORT);
            }

            // The like path bypasses updateLikeView, so the count is not clamped. The static icon
            // stays hidden until the animation listener shows it again.
            updateLikeCount(++getData().likeCount);
            mLikeAnimView.setVisibility(View.VISIBLE);
            mLikeView.setVisibility(View.INVISIBLE);
            mLikeAnimView.playAnimation();
            mLikeLayout.setSelected(true);
        }
        // Written after both branches, as the inverse of the state read before them.
        getData().liked = !preState;

        // With isAdvertTag, likedTag follows the like, so updateBottomTag shows the liked label
        // unless primaryTag is set.
        if (isAdvertTag) {
            getData().likedTag = getData().liked;
        }
        updateBottomTag(getData());
    }

    /**
     * Clamps the count to the like state: liked with 0 or less becomes 1, and unliked below 0
     * becomes 0. For example, (true, 0) gives 1, (false, -1) gives 0 and (true, 5) stays 5. The
     * clamped value is written back to the data.
     */
    private void updateLikeView(boolean like, int count) {
        int likeCount = count;
        if (like && likeCount <= 0) {
            likeCount = 1;
        } else if (!like && likeCount < 0) {
            likeCount = 0;
        }

        getData().likeCount = likeCount;
        mLikeLayout.setSelected(like);
        updateLikeCount(getData().likeCount);
    }

    private void updateLikeCount(int count) {
        // A count of 0 hides the label entirely instead of showing 0.
        if (count == 0) {
            mLikeCount.setVisibility(View.GONE);
            return;
        }
        mLikeCount.setVisibility(View.VISIBLE);
        mLikeCount.setText(CountFormatter.format(getContext(), count));
    }

    @Override
    public void onBindViewHolder(Comment2 item) {
        super.onBindViewHolder(item);

        if (item == null) {
            return;
        }

        if (getOnHolderItemClickListener() != null) {
            // Event 7 is sent on every bind when a listener is set, before any view is filled.
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 7);
        }

        // A null author gives a null URL and a null name, so the placeholder and an empty name are
        // shown.
        String url = item.author == null ? null : item.author.avatarUrl;
        if (TextUtils.isEmpty(url)) {
            mAvatar.setImageResource(R.drawable.q2);
        } else {
            ImageLoader.loadWithBorder(getRequestManager(), url, mAvatar, R.drawable.q2, 0.5f,
                    getContext().getResources().getColor(R.color.gn));
        }

        mAuthorName.setText(item.author == null ? null : item.author.name);
        mTime.setText(TimeAgoFormatter.toRelativeTime(item.createTime));
        mContent.setText(item.content);
        updateLikeView(item.liked, item.likeCount);

        if (item.fromCreator) {
            mCreatorTag.setVisibility(View.VISIBLE);
        } else {
            mCreatorTag.setVisibility(View.GONE);
        }

        updateBottomTag(item);

        // The background animates from -1 to colour f0 over 1000 ms using ArgbEvaluator, then
        // plays once in reverse back to -1, about 2 s in total.
        if (item.needHighlight) {
            int color = getContext().getResources().getColor(R.color.f0);
            ObjectAnimator animator = ObjectAnimator.ofInt(itemView, "backgroundColor",
                    -1, color);
            ((ValueAnimator) animator).setDuration(1000);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setRepeatCount(1);
            animator.addListener(new CommentAnimationListener(this));
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
            mHighlightAnimator = animator;

            //Prevent repeated execution of animation events
            if (item.needHighlight) {
                item.needHighlight = false;
            }
        }
    }

    /**
     * primaryTag takes priority over likedTag; with neither set, the tag is GONE.
     */
    private void updateBottomTag(Comment2 item) {
        if (item.primaryTag) {
            mBottomTagView.setVisibility(View.VISIBLE);
            mBottomTagView.setText(R.string.g9);
        } else if (item.likedTag) {
            mBottomTagView.setVisibility(View.VISIBLE);
            mBottomTagView.setText(R.string.fw);
        } else {
            mBottomTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // End and cancel both swap the Lottie view back to the static icon and keep the like
        // layout selected.
        mLikeAnimView.setVisibility(View.GONE);
        mLikeView.setVisibility(View.VISIBLE);
        mLikeLayout.setSelected(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mLikeAnimView.setVisibility(View.GONE);
        mLikeView.setVisibility(View.VISIBLE);
        mLikeLayout.setSelected(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
