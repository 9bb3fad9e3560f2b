package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

/**
 * An ad's video with a thin progress bar along its bottom.
 */
class AdPlayerView extends FrameLayout {
    final VideoView videoView;
    final ProgressBar progressBar;

    AdPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.BOTTOM;
        addView(progressBar, barParams);
    }

    /** The bar's second track shows how far the video has buffered. */
    void setBufferedPosition(int position) {
        progressBar.setSecondaryProgress(position);
    }

    /** The bar moves to where a seek has landed. */
    void onSeekComplete(int position) {
        progressBar.setProgress(position);
    }

    /** Sets the bar's length (the video's duration) and its progress. */
    void setVideoSize(int duration, int progress) {
        progressBar.setMax(duration);
        progressBar.setProgress(progress);
    }
}
