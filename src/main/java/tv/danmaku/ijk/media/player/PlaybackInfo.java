/*
 * Tracks one playback session's state and timing for stats reporting. Lifecycle calls (prepare,
 * start, pause, stop, release, updatePlayState, updateError) move an integer state code and drive
 * three counters: the wait before the first frame, the time spent playing, and rebuffering
 * intervals. Timestamps use -1 for "not yet recorded", so the first stop or completion fixes the
 * stop time. Live streams also append delay samples to two lists, which the getters render either
 * as List.toString text or as Gson JSON arrays. reset starts a new session, while
 * resetTimerCounter opens a fresh measuring window inside the current one.
 */
package tv.danmaku.ijk.media.player;

import android.os.SystemClock;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.utils.ReBufferCounter;
import tv.danmaku.ijk.media.player.utils.TimerCounter;

public class PlaybackInfo {

    private TimerCounter  mPlayingDurationCounter;
    private TimerCounter  mWaitDurationCounter;
    private ReBufferCounter mReBufferCounter;
    private long mStartPos;
    private int mResolution;
    /**
     * Set only by stop. reset does not clear it, nor mResolution or mLivePublisherTimeZone, so
     * these keep their last values across sessions until set again.
     */
    private long mPlayedEndPos;
    private int mCurrentState;
    private boolean mComplete;
    private long mStartPlayingTs;
    private long mStopPlayingTs;
    private boolean mIsLiveStream;
    private boolean mFirstBuffer;
    private String  mPlayerErrorMsg;
    private JSONObject mItemInfoJson;
    private List<Integer> mLiveDelayList;
    private List<Integer> mLiveTransList;
    private int mLivePublisherTimeZone;

    public PlaybackInfo() {
        reset();
    }

    /**
     * Builds new counter and list instances instead of clearing the old ones. The -1 timestamps
     * and start position mark values not yet recorded.
     */
    public void reset() {
        mCurrentState        = 0;
        mStartPos            = -1;
        mStartPlayingTs      = -1;
        mStopPlayingTs       = -1;
        mIsLiveStream        = false;
        mWaitDurationCounter = new TimerCounter();
        mPlayingDurationCounter = new TimerCounter();
        mReBufferCounter     = new ReBufferCounter();
        mComplete            = false;
        mFirstBuffer         = true;
        mPlayerErrorMsg      = null;
        mItemInfoJson        = null;
        mLiveDelayList       = new ArrayList<>();
        mLiveTransList       = new ArrayList<>();
    }

    public void prepare() {
        // Wait time runs from here until state 40 stops it in updatePlayState, and that span is
        // what getWaitDuration reports.
        mWaitDurationCounter.start();
        mCurrentState  = 3;
    }

    public void start(long position) {
        mStartPos = position;
        // Uses resume, so playing time continues after a pause; the first-frame event in
        // updatePlayState calls start instead.
        mPlayingDurationCounter.resume();
        mCurrentState = 5;
    }

    public void setStartPos(long pos) {
        mStartPos = pos;
    }

    public void pause() {
        mWaitDurationCounter.pause();
        mPlayingDurationCounter.pause();
        mCurrentState = 6;
    }

    public void stop(long position) {
        mPlayedEndPos = position;
        stopAllTimerCounter();

        // If state 8 already set the stop time, this keeps that completion timestamp.
        if (mStopPlayingTs == -1) {
            mStopPlayingTs = System.currentTimeMillis();
        }

        mCurrentState = 7;
    }

    public void release() {
        mCurrentState = 9;
    }

    /**
     * Any code is stored as the current state, but only 8 and 40 also touch timestamps and
     * counters. Example: prepare followed by updatePlayState(40) stops the wait counter, so
     * getWaitDuration covers prepare to first frame.
     */
    public void updatePlayState(int state) {
        Log.i("PlaybackInfo", "update state:" + state);
        switch (state) {
            // playback completed
            case 8:
                mComplete = true;
                if (mStopPlayingTs == -1) {
                    mStopPlayingTs = System.currentTimeMillis();
                }
                stopAllTimerCounter();
                break;
            // first frame rendered, playing
            case 40:
                // Keeps the earliest time if state 40 is reported more than once.
                if (mStartPlayingTs == -1) {
                    mStartPlayingTs = System.currentTimeMillis();
                }
                mWaitDurationCounter.stop();
                mPlayingDurationCounter.start();
                break;
        }
        mCurrentState = state;
    }

    /**
     * Ends all timing and stores the message for getErrorMsg.
     */
    public void updateError(String msg) {
        stopAllTimerCounter();
        mPlayerErrorMsg = msg;
        mCurrentState = 10;
    }

    private void stopAllTimerCounter() {
        mWaitDurationCounter.stop();
        mPlayingDurationCounter.stop();
        mReBufferCounter.stopReBuffering();
    }

    /**
     * Zeroes the counters and restarts any whose state is current (2 restarts a rebuffer interval,
     * 40 restarts playing time), then drops the live delay samples.
     */
    public void resetTimerCounter() {
        // Zeroed only once a first-frame timestamp exists, so a wait still in progress before the
        // first frame keeps counting.
        if (mWaitDurationCounter != null && mStartPlayingTs > 0) {
            mWaitDurationCounter.reset();
        }
        if (mReBufferCounter != null) {
            mReBufferCounter.reset();
            if (mCurrentState == 2) {
                mReBufferCounter.startReBuffering();
            }
        }
        if (mPlayingDurationCounter != null) {
            mPlayingDurationCounter.reset();
            if (mCurrentState == 40) {
                mPlayingDurationCounter.start();
            }
        }
        if (mLiveDelayList != null) {
            mLiveDelayList.clear();
        }
        if (mLiveTransList != null) {
            mLiveTransList.clear();
        }
    }

    /**
     * Playing time pauses on every buffering event, but the first one after reset is not counted
     * as a rebuffer. mFirstBuffer starts true, so the first call only sets it false; each later
     * call sees false, starts a rebuffer interval, and leaves the flag false again.
     */
    public void reBufferingStart() {
        mPlayingDurationCounter.pause();

        if (!mFirstBuffer) {
            mReBufferCounter.startReBuffering();
            mFirstBuffer = true;
        }

        mFirstBuffer = false;
    }

    public void reBufferingEnd() {
        mPlayingDurationCounter.resume();
        mReBufferCounter.stopReBuffering();
    }

    public void setResolution(int resolution) {
        mResolution = resolution;
    }

    public boolean isComplete() {
        return mComplete;
    }

    /**
     * A span of positions, not wall time. Start at 10000 and stop at 25000 gives 15000; if start
     * never ran, mStartPos is -1, so a stop at 5000 gives 5001.
     */
    public long getPlayedDuration() {
        return mPlayedEndPos - mStartPos;
    }

    public long getPlayingDuration() {
        return mPlayingDurationCounter != null ? mPlayingDurationCounter.counter() : 0;
    }

    public long getWaitDuration() {
        return mWaitDurationCounter != null ? mWaitDurationCounter.counter() : 0;
    }

    public int getReBufferingCount() {
        return mReBufferCounter.getReBufferCount();
    }

    public String getReBufferingDurations() {
        return mReBufferCounter != null ? mReBufferCounter.getReBufferDurationList() : "";
    }

    /**
     * Serializes the rebuffer counter's collection through Gson; an empty collection yields an
     * empty JSON array.
     */
    public JsonArray getReBufferingCounterJosnArray() {
        if (mReBufferCounter.getCounter().isEmpty() || mReBufferCounter.getCounter() == null) {
            return new JsonArray();
        } else {
            return new Gson().toJsonTree(mReBufferCounter.getCounter()).getAsJsonArray();
        }
    }

    /**
     * ijk player play state
     */
    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isLiveStream() {
        return mIsLiveStream;
    }

    public void setIsLiveStream(boolean isLive) {
        mIsLiveStream = isLive;
    }

    public void setItemJson(JSONObject itemJson) {
        mItemInfoJson = itemJson;
    }

    public JSONObject getItemInfoJson() {
        return mItemInfoJson;
    }

    public int getResolution() {
        return mResolution;
    }

    public String getErrorMsg() {
        return mPlayerErrorMsg;
    }

    public long getStopPlayingTs() {
        return mStopPlayingTs;
    }

    public long getStartPlayingTs() {
        return mStartPlayingTs;
    }

    public long getStartPos() {
        return mStartPos;
    }

    public String getItemJsonStr() {
        return mItemInfoJson != null ? mItemInfoJson.toString() : "";
    }

    public void updateLiveDelayTime(int delay) {
        mLiveDelayList.add(delay);
    }

    public void updateLiveTransDelayTime(int delay) {
        mLiveTransList.add(delay);
    }

    public void updateLivePublisherTimezone(int timezone) {
        mLivePublisherTimeZone = timezone;
    }

    public int getLivePublisherTimezone() {
        return mLivePublisherTimeZone;
    }

    /**
     * List.toString renders samples 120 and 95 as "[120, 95]".
     */
    public String getLiveDelayTimeArrays() {
        return mLiveDelayList != null ? mLiveDelayList.toString() : "";
    }

    /**
     * Each sample becomes a JSON number in insertion order.
     */
    public JsonArray getLiveDelayTimeJosnArray() {
        if (mLiveDelayList.isEmpty() || mLiveDelayList == null) {
            return new JsonArray();
        } else {
            return new Gson().toJsonTree(mLiveDelayList).getAsJsonArray();
        }
    }

    public String getLiveTransDelayTimeArrays() {
        return mLiveTransList != null ? mLiveTransList.toString() : "";
    }

    public JsonArray getLiveTransDelayTimeJosnArray() {
        if (mLiveTransList.isEmpty() || mLiveTransList == null) {
            return new JsonArray();
        } else {
            return new Gson().toJsonTree(mLiveTransList).getAsJsonArray();
        }
    }

}
