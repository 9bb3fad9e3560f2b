/*
 * Shows a video player's controls: elapsed and total time, a 0..1000 seek bar with buffered
 * progress, a provider badge, a resolution label, a fullscreen button and a play button. The
 * player pushes positions in through notifyPlayerProgress, which also stores the latest values so
 * they can be redrawn when the view becomes visible again. User actions go out through a single
 * ControlCallback: clicks are routed by view id, and a seek is reported as onSeekStarted, then
 * onSeekProgress for each user move, then onSeekFinished. While the user drags, isTrackingTouch
 * stops player updates from moving the thumb.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.ImageLoaderUtils;
import com.talnero.content.item.online.OnlineVideoItem;
import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;

import funu.DurationFormatter;
import funu.UrlChecker;

import video.watchit.R;

public class PlayerControlView extends ConstraintLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Cleared while this view or an ancestor is not visible, so progress updates skip redrawing
     * the text and the seek bar.
     */
    private boolean mIsVisible = true;
    private TextView mVideoDurationView;
    private TextView mPlayedDurationView;
    private SeekBar mProgressSeekBar;
    private ImageView mProviderTagView;
    private TextView mResolutionView;
    private ImageView mFullScreenView;
    private ImageView mPlayBtn;
    /**
     * Last values given to notifyPlayerProgress, in the player's time unit; mDuration is also the
     * scale for seek positions, and Long.MAX_VALUE in it means unknown.
     */
    private long mLastPosition;
    private long mDuration;
    private long mBuffered;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    private boolean isTrackingTouch;
    ControlCallback mControlCallback;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Always claims it can scroll either way, so a parent that checks before taking horizontal
     * drags leaves them to this view and its seek bar.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    /**
     * Inflates the layout into this view and wires the fullscreen, resolution and play controls to
     * onClick and the seek bar to this listener; the seek bar also gets a separate touch listener.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.qp, this);
        mVideoDurationView = view.findViewById(R.id.mn);
        mPlayedDurationView = view.findViewById(R.id.mi);
        mProgressSeekBar = view.findViewById(R.id.mm);
        mProviderTagView = view.findViewById(R.id.mk);
        mFullScreenView = view.findViewById(R.id.me);
        mResolutionView = view.findViewById(R.id.ml);
        mFullScreenView.setOnClickListener(this);
        mProgressSeekBar.setOnSeekBarChangeListener(this);
        mResolutionView.setOnClickListener(this);
        mProgressSeekBar.setOnTouchListener(new ControlTouchListener(this));
        mPlayBtn = view.findViewById(R.id.mg);
        mPlayBtn.setOnClickListener(this);
    }

    public void bindProviderData(RequestManager itemManger, SZItem item) {
        // Clears the badge first so a reused view never keeps the previous item's icon or click
        // listener; a null item or an unmatched tag leaves it hidden.
        mProviderTagView.setOnClickListener(null);
        mProviderTagView.setImageDrawable(null);
        mProviderTagView.setVisibility(GONE);
        if (item == null) {
            return;
        }
        // Assumes the item's content is an OnlineVideoItem whose info is an OnlineVideoInfo; any other
        // type throws ClassCastException here.
        String tag = ((OnlineVideoItem.OnlineVideoInfo) ((OnlineVideoItem) item.getContentItem()).getItemInfo()).getProviderIcon();
        Logger.d("PlayerControlView", "setProviderTag icon: " + tag);
        if ("youtube".equalsIgnoreCase(tag)) {
            mProviderTagView.setImageDrawable(getResources().getDrawable(R.drawable.adt));
            mProviderTagView.setOnClickListener(new ControlPrimaryClickListener(this));
            mProviderTagView.setVisibility(VISIBLE);
        } else if ("vimeo".equalsIgnoreCase(tag)) {
            mProviderTagView.setImageDrawable(getResources().getDrawable(R.drawable.adp));
            mProviderTagView.setOnClickListener(new ControlSecondaryClickListener(this));
            mProviderTagView.setVisibility(VISIBLE);
        } else if (UrlChecker.isUrl(tag)) {
            ImageLoaderUtils.load(itemManger, tag, mProviderTagView, -1);
            mProviderTagView.setVisibility(VISIBLE);
        }
    }

    public void resetGuide() {
    }

    public void setControlCallback(ControlCallback controlCallback) {
        mControlCallback = controlCallback;
    }

    public void notifyPlayerProgress(long currentDuration, long bufferedDuration, long totalDuration) {
        // Display updates are skipped while the user drags, so the thumb does not jump back under
        // the finger, and while hidden; the values are still stored below.
        if (!isTrackingTouch && mIsVisible) {
            if (null != mPlayedDurationView) {
                mPlayedDurationView.setText(DurationFormatter.format(currentDuration));
            }
            if (null != mProgressSeekBar) {
                mProgressSeekBar.setProgress(progressBarValue(currentDuration, totalDuration));
                mProgressSeekBar.setSecondaryProgress(progressBarValue(bufferedDuration, totalDuration));
            }
        }

        // The total-time text is redrawn only when the total differs from the stored one; since
        // mDuration starts at 0, a first total of 0 leaves it unset.
        if (null != mVideoDurationView && totalDuration != mDuration) {
            mVideoDurationView.setText(DurationFormatter.format(totalDuration));
        }

        // Stored for replay in setVisibility and onVisibilityChanged and for the seek math.
        mLastPosition = currentDuration;
        mDuration = totalDuration;
        mBuffered = bufferedDuration;
    }

    public void updateResolutionView(boolean hasResolutionInfo, String resolutionValue) {
        if (!hasResolutionInfo) {
            mResolutionView.setVisibility(GONE);
        } else {
            mResolutionView.setVisibility(VISIBLE);
            mResolutionView.setText(resolutionValue);
        }
    }

    public void showProgressBar() {
        if (null != mPlayedDurationView) {
            mPlayedDurationView.setVisibility(View.VISIBLE);
        }
        if (null != mProgressSeekBar) {
            mProgressSeekBar.setVisibility(View.VISIBLE);
        }
        if (null != mVideoDurationView) {
            mVideoDurationView.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgressBar() {
        if (null != mPlayedDurationView) {
            mPlayedDurationView.setVisibility(View.INVISIBLE);
        }
        if (null != mProgressSeekBar) {
            mProgressSeekBar.setVisibility(View.INVISIBLE);
        }
        if (null != mVideoDurationView) {
            mVideoDurationView.setVisibility(View.INVISIBLE);
        }
    }

    public void hidePlayBtn() {
        if (mPlayBtn != null) {
            mPlayBtn.setVisibility(GONE);
        }
    }

    public void setPlayBtnState(boolean enableBg, boolean playingStatus) {
        if (mPlayBtn != null) {
            mPlayBtn.setVisibility(VISIBLE);
            // enableBg takes priority over playingStatus; the call also makes the button visible
            // again after hidePlayBtn.
            mPlayBtn.setImageResource(enableBg ? R.drawable.acs : (playingStatus ? R.drawable.acu : R.drawable.act));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != mProgressSeekBar) {
            // A max of 1000 matches the scale used by positionValue and progressBarValue; each
            // attach resets the bar to empty until the next progress update.
            mProgressSeekBar.setMax(1000);
            mProgressSeekBar.setProgress(0);
            mProgressSeekBar.setSecondaryProgress(0);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor and visibility is its value; on becoming visible the
        // stored values are replayed because updates were skipped while hidden.
        mIsVisible = visibility == VISIBLE;
        if (mIsVisible) {
            notifyPlayerProgress(mLastPosition, mBuffered, mDuration);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.me == id) {
            Logger.d("PlayerControlView", "Action========================click fullscreen");
            if (mControlCallback != null) {
                mControlCallback.onFullScreenClick();
            }
        } else if (R.id.ml == id) {
            if (mControlCallback != null) {
                mControlCallback.onResolutionClick(view);
            }
        } else if (id == R.id.mg && mControlCallback != null) {
            mControlCallback.onPlayBtnClick();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves are reported; setProgress from notifyPlayerProgress arrives with
        // fromUser false and is not echoed back. For example progress 500 with mDuration 60000
        // shows and sends position 30000.
        if (fromUser) {
            long progressPosition = positionValue(progress);
            String positionTime = DurationFormatter.format(progressPosition);
            String durationTime = DurationFormatter.format(mDuration);
            if (mPlayedDurationView != null) {
                mPlayedDurationView.setText(positionTime);
            }
            if (null != mControlCallback) {
                mControlCallback.onSeekProgress(progressPosition, mDuration, positionTime, durationTime);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.d("PlayerControlView", "========================onStartTrackingTouch");
        isTrackingTouch = true;
        if (null != mControlCallback) {
            // Reports the last player position, not the thumb position.
            mControlCallback.onSeekStarted(mLastPosition, mDuration);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.d("PlayerControlView", "========================onStopTrackingTouch");
        isTrackingTouch = false;
        int progress = seekBar.getProgress();
        // Maps the 0..1000 progress back to a time, e.g. progress 250 with mDuration 80000 gives
        // 20000. As in positionValue, an unknown duration of Long.MAX_VALUE gives 0.
        long seekTime = positionValue(progress);
        if (null != mControlCallback) {
            // The ratio is progress over 1000, so 250 gives 0.25.
            mControlCallback.onSeekFinished(progress * 1f / 1000f, seekTime, mDuration, 21000);
        }
    }

    // The seek bar runs from 0 to 1000; Long.MAX_VALUE marks an unknown duration.
    private long positionValue(int progressBarValue) {
        if (mDuration == Long.MAX_VALUE) {
            return 0;
        }
        // progressBarValue is promoted to long, so the product is computed in long arithmetic
        // rather than int.
        return progressBarValue * mDuration / 1000L;
    }

    private int progressBarValue(long position, long duration) {
        // A zero or unknown duration gives 0 instead of dividing by zero; position 30000 of 120000
        // gives 250, and a position past the duration gives more than 1000.
        return (duration == Long.MAX_VALUE || duration == 0) ? 0 : (int) (position * 1000L / duration);
    }

    @Override
    public void setVisibility(int visibility) {
        // Unchanged visibility returns early, so repeated calls do not replay progress.
        if (getVisibility() == visibility) {
            return;
        }
        super.setVisibility(visibility);
        mIsVisible = visibility == VISIBLE;
        if (mIsVisible) {
            notifyPlayerProgress(mLastPosition, mBuffered, mDuration);
        }
    }

    public long getDuration() {
        return mDuration;
    }

    public long getLastPosition() {
        return mLastPosition;
    }

    public View getResolutionView() {
        return mResolutionView;
    }

    /**
     * Receives this view's user actions; every call site in this view checks for a null callback
     * first.
     */
    public interface ControlCallback {
        void onSeekStarted(long progress, long duration);

        void onSeekFinished(float ratio, long progress, long duration, int precision);

        void onSeekProgress(long progressPosition, long mDuration, String positionTime, String durationTime);

        void onSeekBarTouch(MotionEvent event);

        void onPlayBtnClick();

        void onFullScreenClick();

        void onResolutionClick(View view);

        void onPrevClick();

        void onNextClick();
    }

}
