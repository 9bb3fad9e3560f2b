/*
 * Calls a listener repeatedly on its own background thread, every mScheduleTime milliseconds.
 * start creates the thread and posts the first run one period later; each run calls the listener
 * and then reposts itself. stop removes pending runs, quits the thread and drops the listener,
 * which ends the loop.
 */
package tv.danmaku.ijk.media.player.stats;

import android.os.Handler;
import android.os.HandlerThread;

public class ScheduleTimer {

    private HandlerThread   mHandlerThread;
    private Handler         mHandler;
    private long            mScheduleTime;
    private Listener        mListener;
    private Runnable mScheduleTask = new Runnable() {
        @Override
        public void run() {
            // Fields are copied to locals because stop may null them from another thread. A null
            // handler means stop has run, so the task does not repost.
            Listener listener = mListener;
            if (listener != null) {
                listener.onScheduled();
            }

            Handler handler = mHandler;
            if (handler != null) {
                handler.postDelayed(this, mScheduleTime);
            }
        }
    };

    public ScheduleTimer(long time) {
        mScheduleTime = time;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void start() {
        mHandlerThread = new HandlerThread("live_stats_schedule_timer");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mHandler.postDelayed(mScheduleTask, mScheduleTime);
    }

    public void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        try {
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }
        } catch (Exception e) {

        }
        mListener = null;
    }

    public interface Listener {

        void onScheduled();

    }
}
