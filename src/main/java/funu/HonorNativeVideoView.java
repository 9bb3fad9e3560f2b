/*
 * Native video ad view that lays a cover holding a loading bar and a sound button over the base
 * video view and switches them from playback callbacks. The loading bar appears on start and
 * preparing and hides on playing, buffering end and error. The sound button appears while
 * preparing only if auto-play enabled sound, follows updateSoundButton, and hides on completion.
 * Most other callbacks do nothing.
 */
package funu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talnero.ads.sharemob.ShareMobAd;

import video.watchit.R;

public class HonorNativeVideoView extends NativeVideoBase {
    private ImageView soundImage;
    private ProgressBar loadingBar;
    private boolean soundEnabled;

    public HonorNativeVideoView(Context paramContext) {
        super(paramContext);
        initViews(paramContext);
    }

    private void initViews(Context paramContext) {
        // Inflating with a null parent drops the layout params of the XML root, so addView gives
        // the cover its default params.
        ViewGroup localView = (ViewGroup) LayoutInflater.from(paramContext).inflate(R.layout.honor_video_cover, null);
        loadingBar = (ProgressBar) localView.findViewById(R.id.video_loading_bar);
        soundImage = (ImageView) localView.findViewById(R.id.video_sound_button);
        getCoverLayout().addView(localView);
    }

    @Override
    public void start() {
        // Only shows the loading bar; super.start() is not called.
        loadingBar.setVisibility(View.VISIBLE);
    }

    /**
     * The sound flag is stored for onPreparing. The controller is configured only if it already
     * exists; otherwise only the flag, the scale mode and the click listener take effect.
     */
    public void setupAutoPlay(boolean paramBoolean) {
        setCheckWindowFocus(true);
        setScaleMode(AUTO_PLAY_SCALE_MODE);
        soundEnabled = paramBoolean;
        soundImage.setOnClickListener(soundClickListener);
        if (videoController != null) {
            videoController.setSoundEnabled(paramBoolean);
            videoController.setAutoPlay(true);
        }
    }

    @Override
    protected boolean getFlashMode() {
        return true;
    }

    @Override
    public boolean isControlBarEnabled() {
        return false;
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPreparing() {

        loadingBar.setVisibility(View.VISIBLE);
        // soundEnabled is set only by setupAutoPlay, so a view never configured for auto-play
        // keeps the button hidden here.
        if (soundEnabled) {
            soundImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlaying() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void setDurationText(long paramLong) {
    }

    @Override
    public void setDuration(int paramInt) {
    }

    @Override
    public void onCompleted() {
        soundImage.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStatusChanged(int paramInt) {
        super.onPlayStatusChanged(paramInt);
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void setNativeAd(ShareMobAd paramShareMobAd) {
        super.setNativeAd(paramShareMobAd);
    }

    @Override
    public void onBufferingUpdate(int paramInt) {
    }

    @Override
    public void onProgressUpdate(int paramInt1, int paramInt2) {
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void onBufferingEnd() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void updateSoundButton(boolean paramBoolean1, boolean paramBoolean2) {
        // The first flag sets visibility. The second sets the selected state, which the image can
        // use to show sound on or off.
        if (paramBoolean1) {
            soundImage.setVisibility(View.VISIBLE);
            soundImage.setSelected(paramBoolean2);
        } else {
            soundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String paramString, Throwable paramThrowable) {
        loadingBar.setVisibility(View.GONE);
    }

    public void setSoundImg(int paramInt) {
        if (soundImage != null) {
            soundImage.setImageResource(paramInt);
        }
    }

}
