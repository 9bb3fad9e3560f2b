package funu;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

/**
 * The base of the ads' native video views: the ad's video under a cover layout, played by its
 * controller, with each status of the player handed to a hook (onPreparing, onPlaying, onPaused,
 * onCompleted, ...) and its progress to onProgressUpdate, which the views fill.
 */
public abstract class NativeVideoBase extends FrameLayout implements VideoController {
    /** Scale mode in which the video and its cover fit in the view. */
    public static final int SCALE_FIT = 0;
    /** Scale mode in which the video and its cover fill the view and are cropped. */
    public static final int SCALE_CENTER_CROP = 1;
    /** The scale mode of an autoplaying video. */
    public static final int AUTO_PLAY_SCALE_MODE = SCALE_CENTER_CROP;

    /** The player's statuses, as onPlayStatusChanged hears them. */
    public static final int STATUS_PREPARING = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_RESUMED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_STOPPED = 5;
    public static final int STATUS_RELEASED = 6;
    public static final int STATUS_BUFFERING_END = 7;

    private static final long TICK_MS = 500;

    /** Hears the video view's window focus come and go. */
    public interface FocusCallback {
        void onFocusRestored();

        void onWindowFocusChanged(boolean hasFocus);

        void onFocusLost();
    }

    final VideoView videoView;
    private final FrameLayout coverLayout;
    private final ImageView coverView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            onProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
            handler.postDelayed(this, TICK_MS);
        }
    };
    protected ShareMobAd nativeAd;
    /** Plays the ad's video; null until an ad is set. */
    protected NativeVideoController videoController;
    private int scaleMode = SCALE_FIT;
    private boolean checkWindowFocus;
    /** Whether the video has played to its end since it last started. */
    private boolean completed;
    /** Turns the video's sound on or off. */
    protected final View.OnClickListener soundClickListener = v -> {
        if (videoController != null) {
            videoController.setSoundEnabled(!videoController.isSoundEnabled());
            updateSoundButton(true, videoController.isSoundEnabled());
        }
    };

    public NativeVideoBase(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverLayout = new FrameLayout(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverLayout.addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(coverLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(player -> {
            handler.removeCallbacks(progressTick);
            completed = true;
            onPlayStatusChanged(STATUS_COMPLETED);
        });
        videoView.setOnErrorListener((player, what, extra) -> {
            handler.removeCallbacks(progressTick);
            onError("error_" + what, null);
            return true;
        });
        videoView.setOnInfoListener((player, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                onPlayStatusChanged(STATUS_BUFFERING_END);
            }
            return false;
        });
    }

    /** The layout over the video that the views put their controls in. */
    public FrameLayout getCoverLayout() {
        return coverLayout;
    }

    @Override
    public ImageView getCoverView() {
        return coverView;
    }

    /** Shows the ad's video: its cover until it plays; the video gets ready at once. */
    public void setNativeAd(ShareMobAd ad) {
        nativeAd = ad;
        videoController = new NativeVideoController(this);
        if (!TextUtils.isEmpty(ad.getCoverUrl())) {
            ImageLoader.load(getContext(), ad.getCoverUrl(), coverView);
        }
        onPlayStatusChanged(STATUS_PREPARING);
        videoView.setVideoURI(Uri.parse(ad.getVideoUrl()));
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        coverView.setScaleType(scaleMode == SCALE_CENTER_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    }

    /** Whether the video pauses when the window loses the focus. */
    public void setCheckWindowFocus(boolean checkWindowFocus) {
        this.checkWindowFocus = checkWindowFocus;
    }

    /** The video's length in ms; 0 until it is ready. */
    public long getDuration() {
        return Math.max(0, videoView.getDuration());
    }

    void onPrepared(MediaPlayer player) {
        videoController.onPrepared(player);
        setDuration(player.getDuration());
        setDurationText(player.getDuration());
        if (scaleMode == SCALE_CENTER_CROP && videoView.getWidth() > 0 && videoView.getHeight() > 0) {
            float scale = Math.max(getWidth() / (float) videoView.getWidth(), getHeight() / (float) videoView.getHeight());
            videoView.setScaleX(scale);
            videoView.setScaleY(scale);
        }
        if (videoController.isAutoPlay()) {
            videoController.play();
        }
    }

    /** Plays the video, on from where it paused; its hooks hear it start. */
    void playVideo() {
        boolean resumed = !completed && videoView.getCurrentPosition() > 0;
        completed = false;
        videoView.start();
        coverView.setVisibility(GONE);
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
        onPlayStatusChanged(resumed ? STATUS_RESUMED : STATUS_PLAYING);
    }

    void pauseVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressTick);
            onPlayStatusChanged(STATUS_PAUSED);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(progressTick);
        videoView.stopPlayback();
        onPlayStatusChanged(STATUS_STOPPED);
    }

    /** Lets go of the video. */
    public void release() {
        stop();
        videoController = null;
        onPlayStatusChanged(STATUS_RELEASED);
    }

    /** Hands the player's status to its hook. */
    public void onPlayStatusChanged(int status) {
        switch (status) {
            case STATUS_PREPARING:
                onPreparing();
                break;
            case STATUS_PLAYING:
                onPlaying();
                break;
            case STATUS_PAUSED:
                onPaused();
                break;
            case STATUS_RESUMED:
                onResumed();
                break;
            case STATUS_COMPLETED:
                onCompleted();
                break;
            case STATUS_STOPPED:
                onStopped();
                break;
            case STATUS_RELEASED:
                onReleased();
                break;
            case STATUS_BUFFERING_END:
                onBufferingEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (checkWindowFocus && !hasWindowFocus) {
            pauseVideo();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressTick);
    }

    /** Whether the view shows a flash ad, whose cover the view keeps as it is. */
    protected abstract boolean getFlashMode();

    /** The video is about to play. */
    @Override
    public void start() {
    }

    @Override
    public void setDurationText(long duration) {
    }

    public void setDuration(int duration) {
    }

    public boolean isControlBarEnabled() {
        return true;
    }

    public void onPreparing() {
    }

    public void onPlaying() {
    }

    public void onPaused() {
    }

    public void onResumed() {
    }

    public void onCompleted() {
    }

    public void onStopped() {
    }

    public void onReleased() {
    }

    public void onBufferingUpdate(int percent) {
    }

    public void onBufferingEnd() {
    }

    public void onProgressUpdate(int position, int duration) {
    }

    /** Shows the sound button (visible) in its state: selected while the sound is on. */
    public void updateSoundButton(boolean visible, boolean soundOn) {
    }

    public void onError(String reason, Throwable throwable) {
    }
}
