package com.talnero.minivideo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;

/**
 * The player's control strip: the played time and the seek bar follow the player's progress; a
 * seek by the user reaches the page as a position of the video; the play and full-screen buttons
 * reach the page too.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlViewTest {
    @Test
    public void progressShowsAndASeekReachesThePageAsAPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerControlView controls = new PlayerControlView(activity);
        activity.setContentView(controls);
        List<String> heard = new ArrayList<>();
        controls.setControlCallback(new Page(heard));

        controls.notifyPlayerProgress(30000, 60000, 120000);
        SeekBar bar = controls.findViewById(R.id.mm);
        assertEquals("00:30", ((TextView) controls.findViewById(R.id.mi)).getText().toString());
        assertEquals("02:00", ((TextView) controls.findViewById(R.id.mn)).getText().toString());
        assertEquals(250, bar.getProgress());
        assertEquals(500, bar.getSecondaryProgress());

        // The user drags the thumb to three quarters.
        controls.onStartTrackingTouch(bar);
        bar.setProgress(750);
        controls.onStopTrackingTouch(bar);
        controls.findViewById(R.id.mg).performClick();
        controls.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("seek from 30000", "seek to 90000 of 120000", "play", "full screen"), heard);
    }

    private static final class Page implements PlayerControlView.ControlCallback {
        private final List<String> heard;

        Page(List<String> heard) {
            this.heard = heard;
        }

        @Override
        public void onSeekStarted(long progress, long duration) {
            heard.add("seek from " + progress);
        }

        @Override
        public void onSeekFinished(float ratio, long progress, long duration, int precision) {
            heard.add("seek to " + progress + " of " + duration);
        }

        @Override
        public void onSeekProgress(long progressPosition, long mDuration, String positionTime, String durationTime) {
        }

        @Override
        public void onSeekBarTouch(MotionEvent event) {
        }

        @Override
        public void onPlayBtnClick() {
            heard.add("play");
        }

        @Override
        public void onFullScreenClick() {
            heard.add("full screen");
        }

        @Override
        public void onResolutionClick(View view) {
        }

        @Override
        public void onPrevClick() {
        }

        @Override
        public void onNextClick() {
        }
    }
}
