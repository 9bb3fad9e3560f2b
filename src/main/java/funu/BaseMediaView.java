package funu;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdUtils;

/**
 * The base of the ads' media views on their pages: {@link NativeVideoBase} whose player events go
 * through onPlayerEvent, with the hooks of a page's video (playback started, loading ended,
 * position and progress, its cover and controls) and its end frame's source and style.
 */
public abstract class BaseMediaView extends NativeVideoBase {
    /** Scale mode in which the video and its cover fill the view and are cropped. */
    public static final int SCALE_MODE_CROP = SCALE_CENTER_CROP;

    /** Where the end frame shows the ad, and in which style. */
    protected String endFrameSource;
    protected String endFrameStyle;
    /** Hears the view's button and dismiss clicks. */
    MediaActionListener actionListener;

    public BaseMediaView(Context context) {
        super(context);
    }

    public void setActionListener(MediaActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setEndFrame(String source, String style) {
        this.endFrameSource = source;
        this.endFrameStyle = style;
    }

    @Override
    public void onPlayStatusChanged(int status) {
        onPlayerEvent(status);
    }

    /** Hands a player event to the page's hooks, then to the video's. */
    public void onPlayerEvent(int event) {
        if (event == STATUS_PLAYING || event == STATUS_RESUMED) {
            onPlaybackStarted();
            hideControls();
        } else if (event == STATUS_PAUSED) {
            showControls();
        } else if (event == STATUS_BUFFERING_END) {
            onLoadingEnd();
        } else if (event == STATUS_STOPPED && !getFlashMode()) {
            showCover();
        }
        super.onPlayStatusChanged(event);
    }

    @Override
    public void onProgressUpdate(int position, int duration) {
        onPositionChanged(position);
        onProgressChanged(position, duration);
    }

    /** Whether the view shows the ad's layout for a creative of this type: any but a script tag. */
    protected boolean isSupportedType(int creativeType) {
        return creativeType != AdUtils.CREATIVE_TYPE_JS_TAG;
    }

    protected boolean isEndFrameShowing() {
        return false;
    }

    public void onPlaybackStarted() {
    }

    public void onLoadingEnd() {
    }

    public void onPositionChanged(int position) {
    }

    public void onProgressChanged(int position, int duration) {
    }

    public void showCover() {
    }

    public void loadCoverImage() {
    }

    public void hideControls() {
    }

    public void showControls() {
    }

    /** Plays the video again from its start. */
    public void replay() {
        videoView.seekTo(0);
        if (videoController != null) {
            videoController.play();
        }
    }
}
