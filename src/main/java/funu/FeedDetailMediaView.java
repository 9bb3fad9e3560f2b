/*
 * Plays a video ad on a feed detail screen. It inflates an overlay into the base view's cover
 * layout and shows or hides its pieces as player callbacks arrive. onPreparing and start show
 * loading and hide the end frame, onPlaybackStarted hides the cover and loading, and onCompleted
 * or onError bring the cover back. Position, progress and duration go to an optional
 * FeedDetailProgressListener. The cover is requested through loadCoverImage, which does nothing
 * until setNativeAd has stored an ad.
 */
package funu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.VideoEndFrameView;
import com.talnero.ads.utils.CommonUtils;
import com.talnero.ads.utils.Dimens;
import com.talnero.ads.utils.ImageLoadHelper;

import video.watchit.R;

public class FeedDetailMediaView extends BaseMediaView {
    private View closeButton;
    boolean coverLoaded = false;
    private ImageView actionButton;
    private ImageView coverImage;
    private TextView errorText;
    private View replayButton;
    /**
     * When false, the sound button stays hidden even where updateSoundButton or onPreparing would
     * show it.
     */
    private boolean imageSoundEnabled = true;
    private LinearLayout errorLayout;
    /**
     * Optional. Every forwarding method checks it for null, so with no listener the figures are
     * dropped.
     */
    FeedDetailProgressListener progressListener;
    private FrameLayout adLayout;
    private ProgressBar loadingBar;
    private VideoEndFrameView endFrameView;
    private ImageView soundButton;

    /**
     * This override and the next two do nothing, so base class calls to them have no visible
     * effect in this view.
     */
    @Override
    public void setDurationText(long duration) {
    }

    @Override
    public void hideControls() {
    }

    @Override
    public void showControls() {
    }

    public FeedDetailMediaView(Context context) {
        super(context);
        // Runs after the base constructor, so getCoverLayout can already be used when the overlay
        // is attached.
        initViews(context);
    }

    private void initViews(Context context) {
        // With a null parent the root's XML layout params are not applied. The view is attached to
        // the cover layout at the end of this method.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.e2, null);
        this.soundButton = (ImageView) viewGroup.findViewById(R.id.a0z);
        // soundClickListener is inherited; this class does not create it.
        this.soundButton.setOnClickListener(this.soundClickListener);
        this.replayButton = viewGroup.findViewById(R.id.a4a);
        this.closeButton = viewGroup.findViewById(R.id.a3s);
        this.coverImage = (ImageView) viewGroup.findViewById(R.id.a3b);
        this.loadingBar = (ProgressBar) viewGroup.findViewById(R.id.akj);
        this.errorLayout = (LinearLayout) viewGroup.findViewById(R.id.mc);
        this.errorText = (TextView) viewGroup.findViewById(R.id.md);
        this.actionButton = (ImageView) viewGroup.findViewById(R.id.mb);
        this.actionButton.setOnClickListener(new ClickDismissListener(this));
        this.replayButton.setOnClickListener(new ReplayClickListener(this));
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.endFrameView = (VideoEndFrameView) viewGroup.findViewById(R.id.uq);
        this.adLayout = (FrameLayout) viewGroup.findViewById(R.id.atv);
        getCoverLayout().addView(viewGroup);
    }

    @Override
    public void onCompleted() {
        // The end frame is bound and shown only when it is enabled and an ad has been set;
        // endFrameSource and endFrameStyle come from the base class.
        if (!this.endFrameView.isEnabled() || this.nativeAd == null) {
            this.endFrameView.setVisibility(View.GONE);
        } else {
            this.endFrameView.bindAd(this.nativeAd, this.endFrameSource, this.endFrameStyle);
            this.endFrameView.setVisibility(View.VISIBLE);
        }
        // The cover goes back over the finished video. loadCoverImage skips the load once
        // coverLoaded is set.
        loadCoverImage();
        this.coverImage.setVisibility(View.VISIBLE);
        this.soundButton.setVisibility(View.GONE);
        if (this.progressListener != null) {
            // Reports position equal to duration so a listener ends at full progress, e.g. a 15000
            // ms video gives onProgress(15000, 15000); getDuration is narrowed from long to int.
            this.progressListener.onProgress((int) getDuration(), (int) getDuration());
        }
    }

    @Override
    public void onLoadingEnd() {
        this.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showCover() {
        // getFlashMode returns false in this class, so unless a subclass overrides it the cover is
        // shown here.
        if (!getFlashMode()) {
            loadCoverImage();
            this.coverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isEndFrameShowing() {
        return this.endFrameView != null && this.endFrameView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadCoverImage() {
        // Loads the cover at most once, as long as coverLoaded stays false only until
        // FeedCoverLoadListener sets it. It needs the ad to have been set first.
        if (this.coverImage != null && !this.coverLoaded && this.nativeAd != null) {
            this.coverImage.setVisibility(View.VISIBLE);
            ImageLoadHelper.loadImage(getContext(), this.nativeAd.getCoverUrl(), this.coverImage, new FeedCoverLoadListener(this));
        }
    }

    @Override
    public void setDuration(int duration) {
        if (this.progressListener != null) {
            this.progressListener.onDurationChanged(duration);
        }
    }

    public void setFeedDetailProgressListener(FeedDetailProgressListener feedDetailProgressListener) {
        this.progressListener = feedDetailProgressListener;
    }

    public void setImageSoundEnable(boolean enabled) {
        this.imageSoundEnabled = enabled;
        if (!enabled && this.soundButton != null) {
            this.soundButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNativeAd(ShareMobAd shareMobAd) {
        super.setNativeAd(shareMobAd);
        // The ad layout and cover appear only for creative types that isSupportedType accepts;
        // otherwise the layout keeps its inflated visibility.
        if (isSupportedType(shareMobAd.getCreativeType())) {
            this.adLayout.setVisibility(View.VISIBLE);
            loadCoverImage();
        }
    }

    @Override
    public void setScaleMode(int scaleMode) {
        super.setScaleMode(scaleMode);
        // Only crop mode changes anything; other modes leave the earlier scale type and margins as
        // they were.
        if (scaleMode == BaseMediaView.SCALE_MODE_CROP) {
            this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.soundButton.getLayoutParams();
            // Moves the sound button below the status bar. With a 24 px status bar and 7 dp = 21
            // px at density 3, the top margin is 45 px and the right margin is 21 px.
            layoutParams.setMargins(0, Dimens.dipToPx(7.0f) + CommonUtils.getStatusBarHeight(getContext()), Dimens.dipToPx(7.0f), 0);
            this.soundButton.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void start() {
        // The cover is left in place here; onPlaybackStarted hides it.
        this.loadingBar.setVisibility(View.VISIBLE);
        this.endFrameView.setVisibility(View.GONE);
    }

    public void showReplay() {
        // Only sets up the end frame; onCompleted is what makes it visible.
        this.endFrameView.setReplayWaterFall(true);
        this.endFrameView.setReplayLayout(Dimens.dipToPx(78.0f), Dimens.dipToPx(6.0f), Dimens.dipToPx(78.0f), 13);
    }

    @Override
    public void updateSoundButton(boolean visible, boolean soundOn) {
        int i = 8;
        if (visible) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the button shows only when both visible
            // and imageSoundEnabled are true.
            this.soundButton.setVisibility(this.imageSoundEnabled ? 0 : i);
            // The selected state tracks soundOn even while the button is hidden, so it is correct
            // once shown.
            this.soundButton.setSelected(soundOn);
            return;
        }
        this.soundButton.setVisibility(View.GONE);
    }

    @Override
    public void onError(String reason, Throwable throwable) {
        this.loadingBar.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
        loadCoverImage();
        this.coverImage.setVisibility(View.VISIBLE);
        String string = getResources().getString(R.string.ck);
        // Three I/O and network reasons get string cj, and every other reason gets ck. Calling
        // equals on the literal means a null reason also falls to ck.
        if ("error_io".equals(reason) || "error_open_failed".equals(reason) || "error_network".equals(reason)) {
            string = getResources().getString(R.string.cj);
        }
        this.errorText.setText(string);
    }

    @Override
    public void onPositionChanged(int position) {
        if (this.progressListener != null) {
            this.progressListener.onPosition(position);
        }
    }

    @Override
    public void onProgressChanged(int position, int duration) {
        if (this.progressListener != null) {
            this.progressListener.onProgress(position, duration);
        }
    }

    @Override
    public void onPlaybackStarted() {
        this.coverImage.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPreparing() {
        this.loadingBar.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        this.endFrameView.setVisibility(View.GONE);
        this.soundButton.setVisibility(this.imageSoundEnabled ? 0 : 8);
    }

    @Override
    public void onPlayerEvent(int event) {
        // Event 1 is only logged here as onEventPlaying, and every event still goes to the base
        // class.
        if (event == 1) {
            AppLogger.log("Ad.Video.FeedDetailMediaView", "onEventPlaying");
        }
        super.onPlayerEvent(event);
    }

    @Override
    protected boolean getFlashMode() {
        // Fixed false, so showCover loads and shows the cover each time it is called.
        return false;
    }

    /**
     * Receives playback figures from this view. onProgress gets (position, duration), and at
     * completion both values are the duration.
     */
    public interface FeedDetailProgressListener {
        void onProgress(int position, int duration);

        void onDurationChanged(int duration);

        void onLoadStart();

        void onPosition(int position);
    }
}
