/*
 * Draws an SZItem's likers into avatar slots with a count text, or shows an empty text, and keeps
 * that row in step with like events. bindItem renders from the item and keeps it as the current
 * item. onLikeChanged works on that stored item, turning a like action into a count and animating
 * slot changes through applyLikeChange and animateViews. onItemChanged only copies count and liked
 * state when the ids match, and hideItem blanks the row without a rebind.
 */
package com.renvelix.main.home.subs.feed.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.talnero.entity.item.SZItem;
import com.talnero.imageloader.ImageLoader;
import com.talnero.video.feed.holder.view.VideoPosterBottomLayout;

import funu.LikeUser2;
import funu.LoginManager;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * Feed version of the post praise widget for an SZItem with LikeUser2 likers. It uses the same
 * four-slot layout, where slot 1 is kept for the current user's like, and it receives praise
 * updates through VideoPosterBottomLayout.LikeStateListener.
 */
public class PraiseLayout extends LinearLayout implements VideoPosterBottomLayout.LikeStateListener {
    private ImageView avatarView1;
    private ImageView avatarView2;
    private ImageView avatarView3;
    private ImageView avatarView4;
    TextView countText;
    TextView emptyText;
    private View likeLayout;
    private SZItem item;
    /**
     * Id of the last bound item, used to tell a rebind of the same item from a new item shown in a
     * reused view.
     */
    private String lastItemId = null;
    /**
     * Scene root for transitions; when null, animateViews uses this layout.
     */
    private ViewGroup parentView;
    public PraiseLayout(Context context) {
        this(context, null);
    }

    /**
     * A null item is ignored; otherwise the slots and texts are hidden, but likeLayout and the
     * stored item are left unchanged.
     */
    public void hideItem(SZItem item) {
        if (item == null) {
            return;
        }
        hideAll();
    }
    public void setLikeLayoutClickListener(OnClickListener listener){
        likeLayout.setOnClickListener(listener);
    }
    public void setViewParent(ViewGroup parent){
        parentView = parent;
    }

    public PraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ye, this, true);
        setOrientation(HORIZONTAL);

        // With clipping off, avatars that move or fade during transitions can draw outside this
        // view's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        avatarView1 = findViewById(R.id.a0l);
        avatarView2 = findViewById(R.id.a0m);
        avatarView3 = findViewById(R.id.a0n);
        avatarView4 = findViewById(R.id.a0o);
        countText = findViewById (R.id.a7c);
        likeLayout = findViewById(R.id.a7k);
        emptyText = findViewById(R.id.a7h);
    }

    public PraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bindItem(SZItem item) {
        if (item == null) {
            return;

        }

        // item changes, hide all at first
        if (!TextUtils.isEmpty(lastItemId) && !TextUtils.equals(lastItemId, item.getId())) {
            hideAll();
        }
        lastItemId = item.getId();
        this.item = item;
        List<LikeUser2> likes = item.getLikes();
        // The empty state is also chosen when likers exist but the count is zero or negative.
        if (likes == null || likes.isEmpty() || item.getLikeCount() <= 0) {
            avatarView1.setVisibility(GONE);
            avatarView2.setVisibility(GONE);
            avatarView3.setVisibility(GONE);
            avatarView4.setVisibility(GONE);
            countText.setVisibility(GONE);
            likeLayout.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);

        } else {
            likeLayout.setVisibility(VISIBLE);
            emptyText.setVisibility(GONE);
            LikeUser2 like = likes.get(0);
            // the first slot is reserved for the current user's own like
            ImageView firstView = like.isMySelf() ? avatarView1 : avatarView2;

            // The first like sets the offset: [me, A] fills slots 1 and 2, and [A, B, C] fills
            // slots 2 to 4. Likers past the third are not drawn.
            firstView.setVisibility(VISIBLE);
            loadAvatar(like, firstView);
            if (likes.size() > 1) {
                LikeUser2 like2 = likes.get(1);
                // The test is on the first like, so every later liker shifts by the same amount.
                ImageView secondView = like.isMySelf() ? avatarView2 : avatarView3;
                secondView.setVisibility(VISIBLE);
                loadAvatar(like2, secondView);
            }
            if (likes.size() > 2) {
                LikeUser2 like3 = likes.get(2);
                ImageView thirdView = like.isMySelf() ? avatarView3 : avatarView4;
                thirdView.setVisibility(VISIBLE);
                loadAvatar(like3, thirdView);
            }
            countText.setVisibility(VISIBLE);
            // Shows the item's count, which may be larger than the number of avatars.
            countText.setText(getContext().getString(R.string.ez, "" + item.getLikeCount()));
        }
    }

    /**
     * Loads the avatar URL with a placeholder drawable and a resource dimension converted to a
     * float.
     */
    private void loadAvatar(LikeUser2 like3, ImageView avatarView) {

        ImageLoader.loadImage(Glide.with(getContext()), like3.getAvatar(), avatarView, R.drawable.q4,
                getContext().getResources().getDimensionPixelSize(R.dimen.g0) * 1.0F, -1);
    }

    @Override
    public void onLikeChanged(SZItem item, int likeAction) {
        SZItem curItem = this.item;
        if (curItem == null) {
            return;
        }

        // likeAction 1 is a like, and any other value is an unlike. Starting from 3, a like gives
        // 4 and an unlike gives 2, and 0 unliked stays at 0. The sum is cast to int before use,
        // and the result is applied to the stored item.
        int count = (int) (likeAction == 1 ? item.getLikeCount() + 1 : Math.max(0, item.getLikeCount() - 1));
        applyLikeChange(curItem, likeAction == 1, count);
    }
    private void applyLikeChange(SZItem item, boolean like, int count){
        // A like never shows less than one: a stored count of -1 gives 0 here, which is raised to
        // 1.
        if (like && count <= 0) {
            count = 1;
        }

        if (count > 0) {
            emptyText.setVisibility(GONE);
            likeLayout.setVisibility(VISIBLE);
        }

        if (like) {
            List<LikeUser2> likes = this.item.getLikes();
            LikeUser2 newLike;
            // The new liker is built from the logged-in user and flagged as the current user.
            newLike = new LikeUser2(LoginManager.getUserId(), LoginManager.getUserName(), LoginManager.getAvatarUrl(), true, LoginManager.getUserType());
            // With no likers, a new list holds only the user, slot 1 fades in with the count text,
            // and the text reads "1".
            if (likes == null || likes.isEmpty()) {
                likes = new ArrayList<>();
                likes.add(newLike);
                loadAvatar(newLike, avatarView1);

                countText.setText(getContext().getString(R.string.ez, "1"));
                animateViews(null, new View[]{avatarView1, countText}, null);
            } else if (likes.size() == 1 || likes.size() == 2) {
                countText.setText(getContext().getString(R.string.ez, "" + count));
                if (!likes.get(0).isMySelf()) {
                    likes.add(0, newLike);
                    loadAvatar(newLike, avatarView1);

                    animateViews(null, new View[]{avatarView1}, null);
                }

            } else {
                countText.setText(getContext().getString(R.string.ez, "" + count));
                if (!likes.get(0).isMySelf()) {
                    likes.add(0, newLike);
                    loadAvatar(newLike, avatarView1);

                    animateViews(new View[]{avatarView4}, new View[]{avatarView1}, null);
                }
            }
            item.setLikes(likes);
            this.item.setLikes(likes);
        } else {
            List<LikeUser2> likes = this.item.getLikes();
            if (likes == null) {
                return;
            }
            // The count text is updated before the list checks, so it changes even when the user
            // is not first and the method returns early.
            countText.setText(getContext().getString(R.string.ez, "" + count));
            if (likes.size() == 1) {
                // A single liker is removed only if it is the user; slot 1 and the count fade out,
                // and RemoveFirstItemLikeListener is attached to that transition.
                if (!likes.get(0).isMySelf()) {
                    return;
                }
                likes.remove(0);
                animateViews(new View[]{avatarView1, countText}, null, new RemoveFirstItemLikeListener(this));

            } else if (likes.size() == 2 || likes.size() == 3) {
                if (!likes.get(0).isMySelf()) {
                    return;
                }
                likes.remove(0);
                // With two or three likers, removing the user leaves at least one, so only slot 1
                // fades out.
                animateViews(likes.isEmpty() ? new View[]{avatarView1, countText} : new View[]{avatarView1}, null, null);

            } else if (likes.size() > 3) {
                if (!likes.get(0).isMySelf()) {
                    return;
                }
                likes.remove(0);
                // After removing the user, index 2 is the third remaining liker: [me, A, B, C]
                // becomes [A, B, C], and C fills slot 4 as slot 1 fades out.
                loadAvatar(likes.get(2), avatarView4);
                animateViews(new View[]{avatarView1}, new View[]{avatarView4}, null);
            }

            // From onLikeChanged, the argument and this.item are the same object, so both calls
            // store one list.
            item.setLikes(likes);
            this.item.setLikes(likes);
        }
    }
    @Override
    public void onItemChanged(SZItem item) {
        // Only the count and liked flag of the bound item are synced, and only when both ids are
        // non-null and equal; no view is redrawn.
        if (this.item == null || item == null) {
            return;

        }
        if (item.getId() == null || this.item.getId() == null || !this.item.getId().equals(item.getId())) {
            return;
        }
        this.item.setLikeCount(item.getLikeCount());
        this.item.setLiked(item.isLiked());

    }

    /**
     * Hides slots and texts but not likeLayout, so bindItem decides its visibility afterwards.
     */
    private void hideAll() {
        avatarView1.setVisibility(GONE);
        avatarView2.setVisibility(GONE);
        avatarView3.setVisibility(GONE);
        avatarView4.setVisibility(GONE);
        countText.setVisibility(GONE);
        emptyText.setVisibility(GONE);
    }

    /**
     * Hidden views get a fade-out plus a bounds change, and shown views get a bounds change plus a
     * fade-in, all together for 250 ms. Visibility must change after beginDelayedTransition,
     * because that call records the start state.
     */
    private void animateViews(View[] goneViews, View[] visibleViews, Transition.TransitionListener listener) {
        TransitionSet changeTransitionSet = new TransitionSet();
        if (goneViews != null && goneViews.length > 0) {
            for (View goneView : goneViews) {
                Transition t = new Fade(Fade.OUT);
                t.addTarget(goneView);
                Transition t2 = new ChangeBounds();
                t2.addTarget(goneView);
                changeTransitionSet.addTransition(t);
                changeTransitionSet.addTransition(t2);

            }
        }
        if (visibleViews != null && visibleViews.length > 0) {
            for (View visibleView : visibleViews) {
                Transition t = new ChangeBounds();
                t.addTarget(visibleView);
                Transition t2 = new Fade(Fade.IN);
                t2.addTarget(visibleView);
                changeTransitionSet.addTransition(t);
                changeTransitionSet.addTransition(t2);
            }
        }
        changeTransitionSet.setDuration(250);
        if(listener != null){
            changeTransitionSet.addListener(listener);
        }
        changeTransitionSet.setInterpolator(new AccelerateDecelerateInterpolator());

        changeTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        TransitionManager.beginDelayedTransition(parentView== null? this:parentView, changeTransitionSet);
        if (goneViews != null && goneViews.length > 0) {
            for (View view : goneViews) {
                view.setVisibility(GONE);
            }
        }
        if (visibleViews != null && visibleViews.length > 0) {
            for (View visibleView : visibleViews) {
                visibleView.setVisibility(VISIBLE);
            }
        }
    }


}
