/*
 * Bottom action bar of a video poster: it shows like, comment, share and download controls for one
 * bound SZItem and turns taps into ItemActionListener calls. bind(item, listener) stores the item,
 * picks the share icons from the item's share type, registers with MediaLikeHelper and fills the
 * counts from the item's video info. unbind removes that registration and resets the share
 * animation, so the two calls pair up. Like changes arrive through MediaLikeHelper callbacks and
 * are passed on to an optional LikeStateListener, while playback progress drives a one-time share
 * icon animation per item.
 */
package com.talnero.video.feed.holder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.content.item.online.OnlineItemUtils.OnlineVideoInfo;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.net.NetUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.like.MediaLikeHelper;
import com.talnero.minivideo.helper.FlagCache;
import com.talnero.minivideo.helper.ShareOperator;
import com.talnero.minivideo.helper.ShareProgressHelper;

import funu.FollowChecker;

import video.watchit.R;

public class VideoPosterBottomLayout extends LinearLayout implements View.OnClickListener, MediaLikeHelper.LikeListener {
    /**
     * True once onPlayProgress has started the share icon animation. It is reset by unbind and
     * when bind receives an item with a different id.
     */
    private boolean hasReported = false;
    private ShareOperator shareOperator;
    private FrameLayout shareButton;
    private FrameLayout shareContainer;
    protected ImageView likeIcon;
    private TextView likeCountView;
    private ImageView shareIconView;


    /**
     * Layout inflated by initViews during construction. An overriding subclass must provide every
     * id initViews looks up, since all views but the like and comment count views are used without
     * null checks.
     */
    protected int getLayoutId() {
        return R.layout.g7;
    }

    /**
     * Like icon drawables that updateLikeIcon switches between for the unliked and liked states;
     * subclasses may override them.
     */
    protected int getLikeDefaultResId() {
        return R.drawable.a6l;
    }

    protected int getLikeSelectResId() {
        return R.drawable.a6n;
    }

    /**
     * Optional observer set through setLikeStateSync. onLikeChanged receives 1 after a like and 0
     * after a cancel. onItemChanged receives the item after its liked flag and count have been
     * written.
     */
    public interface LikeStateListener {
        void onItemChanged(SZItem item);

        void onLikeChanged(SZItem item, int count);
    }

    public VideoPosterBottomLayout(Context context) {
        this(context, null);
    }

    public VideoPosterBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs before anything else, so every view field is set before any bind call.
     */
    public VideoPosterBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Share icon pair for the bound item. Index 0 is shown at bind, and index 1 is shown by
     * onPlayProgress once the item's flag is set. It is null when the share type is not one of the
     * listed packages.
     */
    private int[] iconResIds;

    /**
     * Must come before onPlayProgress and clicks. The item must be non-null and its content item
     * must be an OnlineItemUtils, or the calls and the cast below throw.
     */
    public void bind(final SZItem item, final ItemActionListener actionListener) {
        this.item = item;
        this.actionListener = actionListener;

        // A different item id resets hasReported so the share animation can run for the new item;
        // rebinding the same id keeps the flag.
        if (!item.getId().equals(currentItemId)) {
            hasReported = false;
        }

        currentItemId = item.getId();
        // prepareShareTarget also sets shareOperator's animation style and original drawable as a
        // side effect.
        iconResIds = prepareShareTarget(item.getShareType());

        if (item.supportShare() && iconResIds != null) {
            shareButton.setVisibility(View.VISIBLE);
            shareIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResIds[0]));
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // Registers for like callbacks keyed by item id; removal happens only in unbind.
        MediaLikeHelper.getInstance().addLikeListener(item.getId(), this);

        bind(item, ((OnlineItemUtils) item.getContentItem()).getVideoInfo());
    }
    /**
     * A positive count shows formatted text. Zero or a negative count writes "0" but hides the
     * view with INVISIBLE, so it keeps its space.
     */
    private void updateLikeCount(int likeCount) {
        if (likeCountView != null) {
            if (likeCount > 0) {
                likeCountView.setVisibility(View.VISIBLE);
                likeCountView.setText(CountFormatter.format(getContext(), likeCount));
            } else {
                likeCountView.setText("0");
                likeCountView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Maps a share package name to {share icon, second icon} and configures shareOperator with the
     * matching style, getIconAnimationScale and the second icon as its original drawable. An
     * unknown or null package returns null and leaves shareOperator untouched. For example,
     * "com.whatsapp" yields {getShareIconResId("com.whatsapp"), R.drawable.a1j} with the WHATS_APP
     * style.
     */
    private int[] prepareShareTarget(String pkg) {
        int[] res = null;

        if ("com.whatsapp".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a1j};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.WHATS_APP, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        } else if ("jp.naver.line.android".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a17};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.LINE, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        } else if ("com.facebook.katana".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a11};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.FACEBOOK, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        } else if ("com.facebook.orca".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a1_};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.MESSENGER, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        } else if ("com.instagram.android".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a14};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.INSTAGRAM, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        } else if ("com.twitter.android".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a1f};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.TWITTER, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        } else if ("org.telegram.messenger".equals(pkg)) {
            res = new int[]{getShareIconResId(pkg), R.drawable.a1c};
            shareOperator.setAnimStyle(ShareOperator.ShareAnimStyle.TELEGRAM, getIconAnimationScale());
            shareOperator.setOriginalDrawable(ContextCompat.getDrawable(getContext(), res[1]));
        }
        return res;
    }

    /**
     * Scale used for the ShareOperator styles and for the Lottie like overlay; subclasses may
     * override it.
     */
    protected float getIconAnimationScale() {
        return 1.5f;
    }

    /**
     * The selected flag doubles as the liked state that isLiked reads back.
     */
    private void updateLikeIcon(boolean isLike) {
        likeIcon.setImageResource(isLike ? getLikeSelectResId() : getLikeDefaultResId());
        likeIcon.setSelected(isLike);
    }

    public boolean isLiked() {
        return likeIcon.isSelected();
    }

    /**
     * Returns 0 for any package not listed; prepareShareTarget calls it only for listed ones.
     */
    protected int getShareIconResId(String pkg) {
        int id = 0;
        if ("com.whatsapp".equals(pkg)) {
            id = R.drawable.a1h;
        } else if ("jp.naver.line.android".equals(pkg)) {
            id = R.drawable.a15;
        } else if ("com.facebook.katana".equals(pkg)) {
            id = R.drawable.a0z;
        } else if ("com.facebook.orca".equals(pkg)) {
            id = R.drawable.a18;
        } else if ("com.instagram.android".equals(pkg)) {
            id = R.drawable.a12;
        } else if ("com.twitter.android".equals(pkg)) {
            id = R.drawable.a1d;
        } else if ("org.telegram.messenger".equals(pkg)) {
            id = R.drawable.a1a;
        }
        return id;
    }

    /**
     * Fills the controls from the video info: download availability, share visibility, the like
     * state adjusted for a pending action, and the comment count.
     */
    protected void bind(final SZItem item, final OnlineVideoInfo siteInfo) {
        boolean hasDownload = false;
        if (siteInfo.supportDownload()) {
            // The check reports download state through DownloadStateListener, which updates the
            // download button.
            FollowChecker.check(item, false, new DownloadStateListener(this));
            hasDownload = true;
        }

        boolean showShare = item.supportShare() && prepareShareTarget(item.getShareType()) != null;
        shareContainer.setVisibility(showShare ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(hasDownload ? View.VISIBLE : View.GONE);

        boolean hasLike = MediaLikeHelper.getInstance().isPending(item.getId());
        boolean isLike = siteInfo.isLiked();
        int likeCount = siteInfo.getLikeCount();
        // A pending like action flips the state reported by the server
        if (hasLike) {
            // For example, if the server says liked with 5 likes and an action is pending, the bar
            // shows unliked with 4. Unliked with 5 shows liked with 6. The count never drops below
            // 0.
            if (isLike) {
                likeCount = Math.max(0, likeCount - 1);
            } else {
                likeCount++;
            }
            isLike = !isLike;
        }

        setLikeState(isLike, likeCount);
        setCommentCount((int) item.getCommentCount());
    }

    /**
     * Does nothing until bind has set a share icon pair. If FlagCache already holds the item's
     * flag, the second icon is shown directly. Otherwise, the first time ShareProgressHelper
     * accepts the position, the animation runs once and the flag is set, so later calls and later
     * bindings of the same id take the first branch.
     */
    public void onPlayProgress(long pos, long duration) {
        if (item == null || iconResIds == null || iconResIds.length == 0) {
            return;
        }

        if (FlagCache.getFlag(item.getId())) {
            shareIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResIds[1]));
        } else if (!hasReported && !TextUtils.isEmpty(item.getShareType()) && ShareProgressHelper.shouldShowBreath(pos, duration)) {
            hasReported = true;
            shareOperator.animateOutImage(shareIconView);
            FlagCache.setFlag(item.getId(), true);
        }
    }

    /**
     * Enables download and marks it selected only when the item is LOADED and has a non-empty
     * download path.
     */
    public void updateDownloadState(boolean checkOffline) {
        if (item == null) {
            return;
        }
        setDownloadEnabled(true, item.getDownloadState() == SZItem.DownloadState.LOADED && !TextUtils.isEmpty(item.getDownloadPath()));
    }

    /**
     * Zero or a negative count shows empty text, unlike the like count, which writes "0" and hides
     * the view.
     */
    public void setCommentCount(int count) {
        if (commentCountView != null) {
            if (count > 0) {
                commentCountView.setText(CountFormatter.format(getContext(), count));
            } else {
                commentCountView.setText("");
            }
        }
    }

    private TextView commentCountView;

    /**
     * Moves the cached likeCount by one and redraws. The increase can play the Lottie animation,
     * whose listener restores the icon afterwards, while the decrease switches the icon to unliked
     * directly.
     */
    public void increaseLikeCount(boolean withAnimation) {
        updateLikeCount(++likeCount);
        setLikeCountSelected(true);

        if (withAnimation) {
            startLikeAnimation();
        }
    }

    public void decreaseLikeCount() {
        updateLikeCount(--likeCount);
        setLikeCountSelected(false);
        updateLikeIcon(false);
    }

    /**
     * Replaces the cached count with the given one and redraws the icon, the count selection and
     * the count text. The count is shown as given, so a liked state with 0 hides the count.
     */
    public void setLikeState(boolean isLiked, int likeCount) {
        if (isLiked && this.likeCount <= 0) {
            this.likeCount = 1;
        }

        this.likeCount = likeCount;
        updateLikeIcon(isLiked);
        setLikeCountSelected(isLiked);
        updateLikeCount(this.likeCount);
    }

    /**
     * When download is disabled, the button's selected state is left as it was.
     */
    public void setDownloadEnabled(boolean enableDownload, boolean downloadLoaded) {
        downloadButton.setEnabled(enableDownload);

        if (enableDownload) {
            downloadButton.setSelected(downloadLoaded);
        }
    }

    public View getLikeView() {
        return likeView;
    }

    /**
     * States 60 and 70 reset the share icon to full size and full opacity.
     */
    public void onPlaybackState(int state) {
        if (state == 60 || state == 70) {
            shareIconView.setScaleX(1);
            shareIconView.setScaleY(1);
            shareIconView.setAlpha(1f);
        }
    }

    /**
     * Clears the action listener so clicks are ignored, removes the like registration and resets
     * the share animation state. The item field is kept, so onPlayProgress still sees it.
     */
    public void unbind() {
        actionListener = null;

        if (item != null) {
            MediaLikeHelper.getInstance().removeLikeListener(item.getId(), this);
        }

        hasReported = false;
        shareOperator.reset();
    }

    private ViewStub shareAnimStub;
    private ImageView downloadButton;

    /**
     * Inflates into this view and wires the clicks. The whole layout gets ContentClickListener,
     * while the like, share, download and comment buttons go to onClick, which picks the action by
     * view id.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        shareIconView = (ImageView) findViewById(R.id.a4l);
        shareAnimStub = (ViewStub) findViewById(R.id.ar8);
        shareButton = (FrameLayout) findViewById(R.id.agt);

        setOnClickListener(new ContentClickListener(this));

        shareOperator = new ShareOperator(shareIconView, shareAnimStub);
        likeView = findViewById(R.id.agr);
        shareContainer = (FrameLayout) findViewById(R.id.agt);
        downloadButton = (ImageView) findViewById(R.id.agq);

        likeIcon = (ImageView) findViewById(R.id.aa9);
        likeCountView = (TextView) findViewById(R.id.aa8);
        commentCountView = (TextView) findViewById(R.id.l3);

        // Only the like container takes taps. The icon and count inside it pass them up, so
        // onClick sees R.id.agr.
        likeView.setClickable(true);
        likeIcon.setClickable(false);

        if (likeCountView != null) {
            likeCountView.setClickable(false);
        }

        commentButton = findViewById(R.id.l5);
        // The Lottie like view is inflated lazily from this stub on the first like animation.
        lottieStub = (ViewStub) findViewById(R.id.a7_);

        likeView.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }

    private View commentButton;

    /**
     * Offline means a non-null network state pair with both flags false; a null result counts as
     * online.
     */
    private boolean isOffline() {
        Pair<Boolean, Boolean> networkStatus = NetUtils.getNetworkState(AppContext.get());
        return networkStatus != null && !networkStatus.first && !networkStatus.second;
    }

    /**
     * Reacts to like actions for the bound item only. Both paths update the on-screen count and
     * tell the listener. When offline, or when the item came from an offline source, the item
     * itself is also updated and the bar is redrawn from it.
     */
    @Override
    public void onExecuteLikeInterest(SZItem item, MediaLikeHelper.InterestAction action) {
        if (this.item == null || item == null) {
            return;
        }

        switch (action) {
            case CLICK_LIKE:
                if (this.item.getId().equals(item.getId())) {
                    increaseLikeCount(false);
                    LikeStateListener listener = likeStateListener;
                    if (listener != null) {
                        listener.onLikeChanged(item, 1);
                    }
                    // For example, offline with an item count of 7 and not liked becomes liked
                    // with 8; if the item is already liked, the count stays 7.
                    if (isOffline() || item.getLoadSource() == LoadSource.OFFLINE || item.getLoadSource() == LoadSource.OFFLINE_BACKKEY) {
                        int nm = (int) item.getLikeCount();
                        if (!item.isLiked()) {
                            item.setLikeCount(nm + 1);
                        }

                        item.setLiked(true);
                        setLikeState(true, (int) item.getLikeCount());
                        if (likeStateListener != null) {
                            likeStateListener.onItemChanged(item);
                        }
                    }
                }
                break;
            case CANCEL_LIKE:
                if (this.item.getId().equals(item.getId())) {
                    decreaseLikeCount();
                    LikeStateListener listener = likeStateListener;
                    if (listener != null) {
                        listener.onLikeChanged(item, 0);
                    }
                    if (isOffline() || item.getLoadSource() == LoadSource.OFFLINE || item.getLoadSource() == LoadSource.OFFLINE_BACKKEY) {
                        // The stored count drops by one only if the item was liked, and never
                        // below 0: liked with 3 becomes unliked with 2, and liked with 0 stays at
                        // 0.
                        int mt = (int) item.getLikeCount();
                        if (item.isLiked()) {
                            if (mt > 0) {
                                mt = mt - 1;
                            } else {
                                mt = 0;
                            }

                            item.setLikeCount(mt);
                        }

                        item.setLiked(false);
                        setLikeState(false, (int) item.getLikeCount());
                        if (likeStateListener != null) {
                            likeStateListener.onItemChanged(item);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Another source updated this item id, so its liked flag and count are copied into the bound
     * item and the bar is redrawn.
     */
    @Override
    public void onItemUpdate(SZItem item) {
        if (this.item == null) {
            return;
        }

        if (this.item.getId().equals(item.getId())) {
            boolean isLike = item.isLiked();
            int count = (int) item.getLikeCount();

            this.item.setLiked(isLike);
            this.item.setLikeCount(count);

            setLikeState(isLike, count);
            if (likeStateListener != null) {
                likeStateListener.onItemChanged(item);
            }
        }
    }

    /**
     * Routes taps by view id and ignores them when no listener is bound. For like, isLiked is read
     * before the icon is switched to liked, so the listener gets the state from before the tap. An
     * unlike tap leaves the icon for later callbacks to change.
     */
    @Override
    public void onClick(View view) {
        if (actionListener == null) {
            return;
        }

        int id = view.getId();
        if (id == R.id.agr) {
            boolean isLiked = isLiked();
            if (!isLiked) {
                updateLikeIcon(true);
            }

            actionListener.clickLike(item, isLiked);
        } else if (id == R.id.agt) {
            actionListener.clickShare(item);
        } else if (id == R.id.agq) {
            actionListener.clickDownload(item);
        } else if (id == R.id.l5) {
            actionListener.clickComment(item);
        }
    }

    private void setLikeCountSelected(boolean isLiked) {
        if (likeCountView != null) {
            likeCountView.setSelected(isLiked);
        }
    }

    private int likeCount;

    private ViewStub lottieStub;

    /**
     * Skips the call if an animation is already running. The stub is inflated only while it still
     * has a parent, which is on the first call; after that the kept likeAnimationView is reused.
     * The like view stays unclickable until LikeAnimatorListener clears animating.
     */
    private void startLikeAnimation() {
        if (isAnimating()) {
            return;
        }

        if (lottieStub != null && lottieStub.getParent() != null) {
            likeAnimationView = (LottieAnimationView) lottieStub.inflate();
            likeAnimationView.setAnimation("like/data.json");
            likeAnimationView.setImageAssetsFolder("like/images");
            likeAnimationView.setSpeed(1.6f);
        }

        if (likeAnimationView == null) {
            return;
        }

        animating = true;
        likeView.setClickable(false);
        likeAnimationView.setScaleX(getIconAnimationScale());
        likeAnimationView.setScaleY(getIconAnimationScale());

        if (likeAnimationView.getVisibility() != View.VISIBLE) {
            likeAnimationView.setVisibility(View.VISIBLE);
        }

        likeAnimationView.setOnClickListener(null);
        likeAnimationView.addAnimatorListener(new LikeAnimatorListener(this));
        likeAnimationView.playAnimation();
    }

    /**
     * Package-visible so LikeAnimatorListener can restore these fields when the animation ends or
     * is cancelled.
     */
    LottieAnimationView likeAnimationView;
    boolean animating;
    View likeView;

    public boolean isAnimating() {
        return animating;
    }

    private LikeStateListener likeStateListener;

    /**
     * Holds a single listener: a later call replaces the earlier one, and null removes it.
     */
    public void setLikeStateSync(LikeStateListener likeStateListener) {
        this.likeStateListener = likeStateListener;
    }

    /**
     * Package-visible for ContentClickListener. Both fields are set by bind, and actionListener is
     * cleared by unbind.
     */
    ItemActionListener actionListener;
    SZItem item;
    /**
     * Id of the last bound item, which bind compares to decide whether hasReported resets.
     */
    private String currentItemId = null;
}
