/*
 * Shows who liked a post as up to four avatar slots with a count text, or an empty-state text when
 * there are no likes. bindEntity draws the row from a PostEntity and keeps that entity as the
 * current one. updateLikeCount then applies a local like or unlike to the stored entity and
 * animates slot changes through applyLikeChange and animateViews, while updateCounts only copies
 * count and liked state from a fresh copy with the same id. Slot 1 is kept for the current user,
 * so other likers start at slot 2 unless the first like is the user's own. Until bindEntity has
 * run, both update methods do nothing.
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
import com.talnero.imageloader.ImageLoader;
import com.talnero.post.bean.PostEntity;

import funu.LoginManager;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class PostPraiseLayout extends LinearLayout {
    private ImageView avatarView1;
    private ImageView avatarView2;
    private ImageView avatarView3;
    private ImageView avatarView4;
    TextView countText;
    TextView emptyText;
    private View likeLayout;
    private PostEntity entity;
    /**
     * Id of the last bound post, used to tell a rebind of the same post from a new post shown in a
     * reused view.
     */
    private String lastPostId = null;
    /**
     * Scene root for transitions; when null, animateViews falls back to this layout.
     */
    private ViewGroup parentView;
    public PostPraiseLayout(Context context) {
        this(context, null);
    }

    public void setLikeLayoutClickListener(OnClickListener listener){
        likeLayout.setOnClickListener(listener);
    }
    public void setViewParent(ViewGroup parent){
        parentView = parent;
    }

    public PostPraiseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        // The lookups below depend on the inflated layout defining each of these ids as children
        // of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.ye, this, true);
        setOrientation(HORIZONTAL);

        // With clipping off, avatars that move or fade during the transitions can draw outside
        // this view's bounds.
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

    /**
     * Hides the slots and both texts but leaves likeLayout's visibility as it was.
     */
    private void hideAll() {
        avatarView1.setVisibility(GONE);
        avatarView2.setVisibility(GONE);
        avatarView3.setVisibility(GONE);
        avatarView4.setVisibility(GONE);
        countText.setVisibility(GONE);
        emptyText.setVisibility(GONE);
    }
    public PostPraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
    /**
     * Copies like count and liked flag onto the bound entity only when both entities and both ids
     * are non-null and the ids are equal; no view is redrawn here.
     */
    public void updateCounts(PostEntity entity){

        if(this.entity != null && entity != null){
            if(entity.getId() != null && this.entity.getId() != null && this.entity.getId().equals(entity.getId())){
                this.entity.setLikeCount(entity.getLikeCount());
                this.entity.setLiked(entity.isLiked());
            }
        }

    }
    public void bindEntity(PostEntity entity) {
        if (entity == null) {
            return;

        }

        // item changes, hide all at first
        if (!TextUtils.isEmpty(lastPostId) && !TextUtils.equals(lastPostId, entity.getId())) {
            hideAll();
        }
        lastPostId = entity.getId();
        this.entity = entity;
        List<PostEntity.Like> likes = entity.getLikes();
        // The empty state is also chosen when likers are listed but the count is zero or negative.
        if (likes == null || likes.isEmpty() || entity.getLikeCount() <= 0) {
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
            PostEntity.Like like = likes.get(0);
            // the first slot is reserved for the current user's own like
            ImageView firstView = like.isMySelf() ? avatarView1 : avatarView2;

            // The slot offset depends only on the first like: [me, A, B] fills slots 1, 2, 3,
            // while [A, B, C] fills slots 2, 3, 4. At most three likers are drawn, and slots not
            // set here keep their earlier visibility.
            firstView.setVisibility(VISIBLE);
            loadAvatar(like, firstView);
            if (likes.size() > 1) {
                PostEntity.Like like2 = likes.get(1);
                // Tests the first like, not like2, so that every liker keeps the same one-slot
                // offset.
                ImageView secondView = like.isMySelf() ? avatarView2 : avatarView3;
                secondView.setVisibility(VISIBLE);
                loadAvatar(like2, secondView);
            }

            if (likes.size() > 2) {
                PostEntity.Like like3 = likes.get(2);
                ImageView thirdView = like.isMySelf() ? avatarView3 : avatarView4;
                thirdView.setVisibility(VISIBLE);
                loadAvatar(like3, thirdView);
            }
            countText.setVisibility(VISIBLE);
            // Shows the entity's like count, which can exceed the number of avatars drawn.
            countText.setText(getContext().getString(R.string.ez, "" + entity.getLikeCount()));
        }
    }

    /**
     * Loads the liker's avatar URL into the slot through ImageLoader, with a placeholder drawable
     * and a resource dimension converted to a float.
     */
    private void loadAvatar(PostEntity.Like like3, ImageView avatarView) {

        ImageLoader.loadImage(Glide.with(getContext()), like3.getAvatar(), avatarView, R.drawable.q4,
                getContext().getResources().getDimensionPixelSize(R.dimen.g0) * 1.0F, -1);
    }

    /**
     * likeAction 1 means like and any other value means unlike. The new count comes from the
     * argument: 5 liked gives 6, and 0 unliked gives max(0, -1) = 0. The change is applied to the
     * bound entity.
     */
    public void updateLikeCount(PostEntity entity, int likeAction) {
        PostEntity curEntity = this.entity;
        if (curEntity == null) {
            return;
        }

        int count = likeAction == 1 ? entity.getLikeCount() + 1 : Math.max(0, entity.getLikeCount() - 1);
        applyLikeChange(curEntity, likeAction == 1, count);
    }
    private void applyLikeChange(PostEntity entity, boolean like, int count){
        // A like always shows at least one: a stored count of -1 gives 0 here, which is raised to
        // 1.
        if (like && count <= 0) {
            count = 1;
        }

        if (count > 0) {
            emptyText.setVisibility(GONE);
            likeLayout.setVisibility(VISIBLE);
        }

        List<PostEntity.Like> likes = this.entity.getLikes();
        if (like) {
            PostEntity.Like newLike = new PostEntity.Like(LoginManager.getUserId(), LoginManager.getUserName(), LoginManager.getAvatarUrl(), LoginManager.getUserType());
            // First like: the user goes into a new list and slot 1, and the text shows "1"
            // whatever count holds. The list is stored on the entity only at the end of the
            // method.
            if (likes == null || likes.isEmpty()) {
                likes = new ArrayList<>();
                likes.add(newLike);
                loadAvatar(newLike, avatarView1);

                countText.setText(getContext().getString(R.string.ez, "1"));
                animateViews(null, new View[]{avatarView1, countText}, null);
            } else if (likes.size() == 1 ||likes.size() == 2) {
                countText.setText(getContext().getString(R.string.ez, "" + count));
                if (!likes.get(0).isMySelf()) {
                    likes.add(0, newLike);
                    loadAvatar(newLike, avatarView1);

                    animateViews(null, new View[]{avatarView1}, null);
                }

            } else {
                // With three or more, [A, B, C] in slots 2 to 4 becomes [me, A, B, C]: slot 1
                // fades in and slot 4 fades out, because only three likers fit.
                countText.setText(getContext().getString(R.string.ez, "" + count));
                if (!likes.get(0).isMySelf()) {
                    likes.add(0, newLike);
                    loadAvatar(newLike, avatarView1);

                    animateViews(new View[]{avatarView4}, new View[]{avatarView1}, null);
                }
            }
        } else {
            // Without a list there is nothing to remove, and no list is written back.
            if (likes == null) {
                return;
            }
            if (count <= 0) {
                // A count of zero clears the list and fades out every slot and the count, with
                // ClearAllListener attached to the transition. The empty list then matches none of
                // the size branches below and is stored.
                if (!likes.isEmpty()) {
                    likes.clear();
                }
                animateViews(new View[]{avatarView1, avatarView2, avatarView3, avatarView4, countText}, null, new ClearAllListener(this));
            }else {
                countText.setText(getContext().getString(R.string.ez, "" + count));
            }
            if (likes.size() == 1) {
                // The list is changed only when the user's like is first; otherwise the method
                // returns before anything is written back.
                if (!likes.get(0).isMySelf()) {
                    return;
                }
                likes.remove(0);
                animateViews(new View[]{avatarView1, countText}, null, new RemoveFirstLikeListener(this));

                } else if (likes.size() == 2 || likes.size() == 3) {
                // For two or three likers, removing the user fades slot 1 out, and the remaining
                // likers stay in slots 2 to 4.
                if (!likes.get(0).isMySelf()) {
                    return;
                }
                likes.remove(0);

                animateViews(likes.isEmpty() ? new View[]{avatarView1, countText} : new View[]{avatarView1}, null, null);
            } else if (likes.size() > 3) {
                if (!likes.get(0).isMySelf()) {
                    return;
                }
                // After removing the user, index 2 is the third other liker: [me, A, B, C, D]
                // becomes [A, B, C, D], and C is loaded into slot 4 as it fades in.
                likes.remove(0);
                loadAvatar(likes.get(2), avatarView4);
                animateViews(new View[]{avatarView1}, new View[]{avatarView4}, null);
            }
        }
        // From updateLikeCount, the argument and this.entity are the same object, so both calls
        // store the same list.
        entity.setLikes(likes);
        this.entity.setLikes(likes);

    }
    /**
     * Each hidden view gets a fade-out and a bounds change, and each shown view gets a bounds
     * change and a fade-in, all run together for 250 ms. Visibility is changed only after
     * beginDelayedTransition, because the framework records the start state at that call and
     * animates to the state at the next layout.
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
        // The parent set through setViewParent is used as the scene root when present; otherwise
        // this view is.
        TransitionManager.beginDelayedTransition(parentView == null? this:parentView, changeTransitionSet);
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
