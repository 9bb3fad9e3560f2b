/*
 * Wraps an IjkMediaPlayer behind the BasePlayer contract: a caller sets a data source, prepares,
 * starts playback and then drives it with pause, resume, seek, stop and release. The player's
 * listener callbacks move the shared integer play state, push position, size, track, subtitle and
 * error notifications up through BasePlayer, and decide when buffering ends and playback actually
 * starts. Online sources go through a local proxy when PlayerManager enables it, and otherwise
 * through a native cache path that also pauses the matching preload task until thresholds or stop
 * or error resume it. setDataSource must run before prepare, because it builds and configures the
 * native player.
 */
package funu;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.calvetix.player.PlayerManager;
import com.calvetix.player.Parameters;
import com.calvetix.player.PlayerState;
import com.calvetix.player.PreloadConfig;
import com.calvetix.player.internal.BasePlayer;
import com.calvetix.player.internal.PlayerException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;
import tv.danmaku.ijk.media.player.misc.IMediaFormat;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;
import tv.danmaku.ijk.media.player.misc.IjkTrackInfo;

public class IjkPlayerEngine extends BasePlayer {
    private static final String TAG = "Internal_IjkPlayer";
    /**
     * Set from the extra value of the rendering-start info event; getDecodeType reports it as 1 or
     * 0.
     */
    private boolean mMediaCodecUsed;
    private int mVideoHeight;
    private boolean mTextDisabled;
    /**
     * Whether a buffering-end event should call start on the native player; cleared by pause,
     * stop, release and prepare, and set by resume, seek, restart and startPlayback.
     */
    private boolean mPlayWhenReady = false;
    /**
     * True from prepare or restart until the first buffering-end event, so the initial buffering
     * neither enters the buffering state nor reports buffering end.
     */
    private boolean mPreparing;
    private UrlItem mDataSource;
    IjkMediaPlayer player;
    private Context mAppContext;
    private long mPosition;
    private boolean mSeekingBackward;
    private String mEndingInfo;
    private AccAsrPair mAccAsrPair;
    private int mSelectedTrack = -1;
    /**
     * Maps a height label such as "720p" to its track index, plus "Auto" mapped to -1; left empty
     * unless there are at least two labelled video tracks.
     */
    private Map<String, Object> mTracksWithHeight = new LinkedHashMap<>();
    /**
     * Maps an audio track's language to its track index, filled in the same pass as the height
     * map.
     */
    private Map<String, Object> mTracksWithLanguage = new LinkedHashMap<>();
    private Map<String, Object> mExtraTracks = new Hashtable<>();
    private ProgressTicker mProgressTicker;
    private Parameters mParameters;
    private boolean mProxyAvaliable;
    private int mProxyPort;
    /**
     * True while this engine has paused the preload task for its url; cancelPreload resumes that
     * task and clears the flag, so the resume happens once.
     */
    private boolean mCancelPreloadTask;
    /**
     * Per-item cache directory handed to the native cache options, built from the cache root and
     * the cache key of the display url.
     */
    String cacheFileDirPath;

    public IjkPlayerEngine(Context context) {
        // The application context is kept so the engine does not hold the caller's context, such
        // as an Activity.
        mAppContext = context.getApplicationContext();
        mProgressTicker = new ProgressTicker(new TickerListener());
        // Default parameters stay in place until setPlayerParameters supplies a non-null set;
        // configurePlayer reads them when the native player is built or reset.
        mParameters = new Parameters.Builder().build();
        mCancelPreloadTask = false;
    }

    @Override
    public int getDecodeType() {
        Logger.d(TAG, "call ijk getDecodeType():" + mMediaCodecUsed);
        // 1 means the rendering-start event reported extra 1, 0 covers every other case, including
        // before rendering starts.
        return mMediaCodecUsed ? 1 : 0;
    }

    @Override
    public long getDuration() {
        return player == null ? 0L : player.getDuration();
    }

    @Override
    public void pause() {
        Logger.d(TAG, "call ijk pause(): cur_state = " + getPlayStateText() + "PlayWhenReady:" + mPlayWhenReady);
        if (mProgressTicker != null) {
            // The ticker is stopped even when no player exists or the state does not allow
            // pausing, so position callbacks halt in every case.
            mProgressTicker.stop();
        }
        if (player == null) {
            return;
        }
        // Only the states that isPlaying treats as playing (40) and that buffering start sets (2)
        // can be paused; the result is state 50, which resume requires.
        if (getState() == 40 || getState() == 2) {
            mPlayWhenReady = false;
            player.pause();
            setState(50);
        }
    }

    @Override
    public void prepare() {
        mPlayWhenReady = false;
        // Marks the initial buffering so InfoListener treats the first buffering end as the end of
        // preparation rather than a mid-play stall.
        mPreparing = true;
        setState(3);
        Logger.d(TAG, "call ijk prepareAsync");
        if (player != null) {
            // Preparation is asynchronous; PreparedListener moves the state to 4 later, unless
            // stop or release has happened first.
            player.prepareAsync();
        }
    }

    @Override
    public void release() {
        Logger.d(TAG, "call ijk release(): cur_state = " + getPlayStateText());
        if (mProgressTicker != null) {
            mProgressTicker.stop();
        }
        // State -20 marks a completed release, so a second call does nothing.
        if (player != null && getState() != -20) {
            mPlayWhenReady = false;
            // ReleaseTask receives this engine and runs on the executor instead of the calling
            // thread; the state is set right after it is queued.
            TaskExecutor.execute(new ReleaseTask(this));
            setState(-20);
            Logger.d(TAG, "call ijk release() OK");
        }
    }

    @Override
    public void resume() {
        Logger.d(TAG, "call ijk resume(): cur_state = " + getPlayStateText());
        // Resume only acts on state 50, the state pause sets; other states are ignored without
        // error.
        if (player != null && getState() == 50) {
            mPlayWhenReady = true;
            player.start();
            if (mProgressTicker != null) {
                mProgressTicker.start();
            }
            setState(40);
        }
    }

    @Override
    public void seekTo(long msc) {
        Logger.d(TAG, "call ijk seekTo(): msc = " + msc + " current_pos: " + mPosition);
        if (player == null) {
            return;
        }
        // The target is clamped to the duration, so for a 60000 ms item a request of 90000 seeks
        // to 60000.
        long pos = Math.min(msc, player.getDuration());
        // Compared before the seek is issued, so a move from 40000 to 10000 counts as backward.
        mSeekingBackward = pos < player.getCurrentPosition();
        // Setting this makes the buffering-end event that follows the seek call start on the
        // player.
        mPlayWhenReady = true;
        player.seekTo(pos);
        // Reports the old position and the target; notifySeekComplete later reports the position
        // where the seek landed.
        notifyProgress(player.getCurrentPosition(), pos);
    }

    @Override
    public void setMute(boolean mute) {
        if (player != null) {
            if (mute) {
                player.setVolume(0, 0);
            } else {
                player.setVolume(1, 1);
            }
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
    }

    @Override
    public void setSurface(Surface surface) {
        Logger.d(TAG, "call ijk surface(): cur_state = " + getPlayStateText());
        if (player == null) {
            return;
        }
        // An invalid surface is replaced with null so the player detaches from output instead of
        // being given a surface it cannot draw to.
        if (surface != null && !surface.isValid()) {
            surface = null;
        }
        player.setSurface(surface);
    }

    @Override
    public void stop() {
        Logger.d(TAG, "call ijk stop(): cur_state = " + getPlayStateText());
        if (mProgressTicker != null) {
            mProgressTicker.stop();
        }
        if (player == null) {
            return;
        }
        // The preload task paused for this url is resumed only if this engine paused it.
        if (mCancelPreloadTask) {
            cancelPreload();
        }
        mPlayWhenReady = false;
        player.stop();
        // The ending info is read right after the native stop and kept for getEndingInfo, which
        // returns null until a stop happens.
        mEndingInfo = player.getEndingInfo();
        setState(60);
    }

    @Override
    public void onEvent(int eventCode, int ext) {

    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public String getPlayerName() {
        return "IjkPlayer";
    }

    @Override
    public boolean isPlaying() {
        // State 40 is the only playing state; buffering (2) reads as not playing.
        return getState() == 40;
    }

    private class TickerListener implements ProgressTicker.TickListener {
        @Override
        public void onTick() {
            // Ticks are ignored unless playing, so buffering, paused and completed states hold the
            // last reported position.
            if (getState() == 40 && player != null) {

                mPosition = player.getCurrentPosition();
                notifyPosition(mPosition);
                // While the preload task is paused, each tick checks whether the played position
                // or the buffered share has crossed its threshold.
                if (mCancelPreloadTask) {
                    long buffering = player.getBufferingPosition();
                    checkNeedResumePreload(mPosition, buffering);
                }
            }
        }
    }


    private class CompletionListener implements IMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            Logger.d(TAG, "call ijk onCompletion(): cur_state = " + getPlayStateText());
            if (mProgressTicker != null) {
                mProgressTicker.stop();
            }
            // State 70 makes getPosition report the full duration and is the only state from which
            // restart acts.
            setState(70);
        }
    }

    private class PreparedListener implements IMediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // A prepare can finish after stop (60) or release (-20); such a late callback must not
            // move the state back to 4 or restart the ticker.
            if (player == null || getState() == 60 || getState() == -20) {
                return;
            }

            Logger.d(TAG, "call ijk onPrepared(): cur_state = " + getPlayStateText());
            setState(4);

            if (mProgressTicker != null) {
                mProgressTicker.start();
            }
        }
    }

    private class VideoSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, float sar_den) {
            Logger.d(TAG, "call ijk--------size changed--------"
                    + "width:" + width
                    + ", height:" + height
                    + ", degree:" + sar_num
                    + ", ratio:" + sar_den);
            // For a rotation of 90 or 270 the sides are swapped, so a reported 1920 by 1080 frame
            // is passed on as 1080 by 1920.
            if (sar_num == 90 || sar_num == 270) {
                int temp = width;
                width = height;
                height = temp;
            }
            // A zero ratio is passed on as 1 so listeners never divide by zero.
            notifyVideoSize(width, height, sar_num, sar_den == 0 ? 1F : sar_den);
        }
    }

    private class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            String errorMsg = what + ":" + extra;
            if (mProgressTicker != null) {
                mProgressTicker.stop();
            }
            Logger.d(TAG, "call ijk OnError:message = " + errorMsg);
            // For these two error kinds with either of these extra values, an online source
            // reports the text "Response code" instead of the raw pair.
            if ((-10006 == what || -10001 == what) &&
                    ((-825242872 == extra) || (-858797304 == extra))) {
                if (mDataSource instanceof OnlineDataSource) {
                    errorMsg = "Response code";
                }
            }
            Logger.d(TAG, "call ijk OnError:" + errorMsg);
            int dataSourceType;
            // Online and live sources are reported as "Online" play type; every other source is
            // reported as "Offline".
            if (mDataSource instanceof OnlineDataSource || mDataSource instanceof LiveDataSource) {
                dataSourceType = 1;
            } else {
                dataSourceType = 0;
            }
            int errCode = mapErrorCode(what, extra);
            notifyError(PlayerException
                    .createException(errCode, errorMsg)
                    .setUseProxy(false)
                    .setProxyPort(0)
                    .setPlayState(getPlayStateText())
                    .setPlayType(dataSourceType != 0 ? "Online" : "Offline"));
            // An error ends this url's playback, so a preload task paused for it is resumed.
            if (mCancelPreloadTask) {
                Logger.i(TAG, "resume preload task when error");
                cancelPreload();
            }
            // Returning true marks the error as handled by this listener.
            return true;
        }
    }

    private class InfoListener implements IMediaPlayer.OnInfoListener {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.d(TAG, "media_info_video_rendering_start");
                    Logger.d("zj", "media_info_video_rendering_start");
                    // Rendering start moves the state to playing (40) and tells BasePlayer the
                    // first frame is shown.
                    setState(40);
                    onRenderingStart();
                    mMediaCodecUsed = extra == 1;
                    Logger.d(TAG, "call ijk final codec = " + (mMediaCodecUsed ? "MEDIACODEC" : "FFMPEG"));
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.d(TAG, "media_info_buffering_start");
                    // During preparation buffering is part of preparing, so the state stays as
                    // prepare or PreparedListener set it.
                    if (!mPreparing) {
                        setState(2);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.d(TAG, "media_info_buffering_end:" + getPlayStateText());
                    if (!mPreparing) {
                        notifyBufferingEnd();
                    }
                    // Cleared on every buffering end, so only the first one after prepare or
                    // restart is treated as preparation.
                    mPreparing = false;
                    // Playback is started here rather than on prepare, because configurePlayer
                    // sets start-on-prepared to 0.
                    if (mPlayWhenReady && player != null) {
                        Logger.i(TAG, "call ijk buffer end to call start");
                        if (mProgressTicker != null) {
                            mProgressTicker.start();
                        }
                        player.start();
                        Logger.d("zj", "media_info_buffering_end");
                    }
                    break;
                case 4:
                    // a video frame was rendered
                    if (getState() != 50 && getState() != 60) {
                        Logger.d(TAG, "media_info_video_render_frame");
                        setState(40);
                    }
                    break;
                case 704:
                    // stream info was updated, rebuild the track lists
                    Logger.d(TAG, "media_info_stream_updated");
                    // Both maps are emptied first because classifyTrackInfo only adds entries and
                    // would otherwise mix old and new tracks.
                    if (mTracksWithHeight != null && mTracksWithHeight.size() > 0) {
                        mTracksWithHeight.clear();
                    }
                    if (mTracksWithLanguage != null && mTracksWithLanguage.size() > 0) {
                        mTracksWithLanguage.clear();
                    }
                    classifyTrackInfo();
                    // Listeners hear about tracks only when there are two or more height labels,
                    // since classifyTrackInfo clears the map otherwise.
                    if (mTracksWithHeight != null && !mTracksWithHeight.isEmpty()) {
                        notifyTracks(mTracksWithHeight);
                    }
                    break;
                case 705:
                    // smooth quality switch, extra holds the new height
                    Logger.d(TAG, "media_info_smooth_switch, height = " + extra);
                    // The true flag marks a smooth switch, unlike QualityListener and
                    // classifyTrackInfo which pass false; an unchanged height fires nothing.
                    if (mVideoHeight != extra) {
                        onVideoHeightChanged(mVideoHeight, extra, true);
                        mVideoHeight = extra;
                    }
                    break;
            }
            return false;
        }
    }

    private class QualityListener implements IMediaPlayer.OnVideoQualityChangedListener {

        @Override
        public void onVideoQualityChanged(IMediaPlayer iMediaPlayer, int height, int bitrate) {
            Logger.d(TAG, "call ijk--------quality changed--------"
                    + "height:" + height
                    + ", bitrate:" + bitrate);
            // Unlike the smooth-switch event, this reports every change, even to the same height.
            onVideoHeightChanged(mVideoHeight, height, false);
            mVideoHeight = height;
        }
    }

    private class SeekListener implements IMediaPlayer.OnSeekCompleteListener {

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            notifySeekComplete(iMediaPlayer.getCurrentPosition());
            Logger.d(TAG, "call ijk: ------------------------------"
                    + "onSeekComplete");
        }
    }


    private class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

        }
    }

    private class TimedTextListener implements IMediaPlayer.OnTimedTextListener {
        @Override
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
            // Subtitles are dropped when text is disabled, or after stop or release.
            if ((!mTextDisabled) && (getState() != 60) && (getState() != -20)) {
                List<String> subtitles = new LinkedList<String>();
                // A null text still notifies, with an empty list, so listeners can clear the
                // subtitle on screen.
                if (text != null) {
                    subtitles.add(text.getText());
                }
                notifySubtitles(subtitles);
            }
        }
    }

    private class LiveStatsCallback implements IjkMediaPlayer.LiveStreamStatsCallback {

        @Override
        public void updateLiveStreamStats(int videoCachedDuration, int audioCachedDuration, Object byteDuration) {
            // Only live sources register this callback, in configurePlayer; both methods forward
            // straight to BasePlayer.
            onLiveStats(videoCachedDuration, audioCachedDuration, byteDuration);
        }

        @Override
        public void onSeiInfoDecoded(int id, Object msg) {
            onSeiInfo(id, msg);
        }
    }

    /**
     * Empties the track maps and puts the engine back to a fresh pre-preparation footing, with
     * mPreparing true as prepare would set it.
     */
    final void resetState() {
        if (mTracksWithHeight != null) {
            mTracksWithHeight.clear();
        }
        if (mTracksWithLanguage != null) {
            mTracksWithLanguage.clear();
        }
        if (mExtraTracks != null) {
            mExtraTracks.clear();
        }
        mSeekingBackward = false;
        mEndingInfo = null;
        mPlayWhenReady = false;
        mPreparing = true;
    }

    private String getPlayStateText() {
        return PlayerState.nameOf(getState());
    }

    private int mapErrorCode(int what, int extra) {
        // Turns the native what and extra pair into the engine's error codes; for example what
        // -10001 with extra -60 gives 613, what -10006 with extra -5 gives 617, and any what not
        // listed gives 610.
        switch (what) {
            case -10006:
                switch (extra) {
                    case -858797304:
                        return 616;
                    case -825242872:
                        return 615;
                    case -5:
                        return 617;
                    case -60:
                    case -1003:
                    case -1002:
                        return 618;
                    default:
                        return 619;
                }
            case -10005:
                return 624;
            case -10004:
                return 623;
            case -10003:
                return 622;
            case -10002:
                return 621;
            case -10001:
                switch (extra) {
                    case -1330794744:
                        return 625;
                    case -1094995529:
                        return 614;
                    case -858797304:
                        return 612;
                    case -825242872:
                        return 611;
                    case -1003:
                    case -1002:
                    case -60:
                        return 613;
                    default:
                        return 620;
                }
            default:
                return 610;
        }
    }

    private void initPlayer() {
        Logger.d(TAG, "call ijk initialize()");
        // The first call builds the native player and attaches every listener once; later calls
        // reuse it after stop and reset, so listeners are not attached again.
        if (player == null) {
            player = new IjkMediaPlayer();
            configurePlayer(player);
            player.setLooping(false);
            player.setOnInfoListener(new InfoListener());
            player.setOnErrorListener(new ErrorListener());
            player.setOnPreparedListener(new PreparedListener());
            player.setOnTimedTextListener(new TimedTextListener());
            player.setOnCompletionListener(new CompletionListener());
            player.setOnSeekCompleteListener(new SeekListener());
            player.setOnBufferingUpdateListener(new BufferingListener());
            player.setOnVideoSizeChangedListener(new VideoSizeListener());
            player.setOnVideoQualityChangedListener(new QualityListener());
        } else {
            Logger.d(TAG, "reset ijk instance");
            player.stop();
            player.reset();
            // Options are applied again after reset so the new source gets the settings for its
            // own type and the current parameters.
            configurePlayer(player);
        }
    }

    private void cancelPreload() {
        // Hands the preload task back to PlayerManager and clears the flag so the same pause is
        // not resumed twice.
        PlayerManager.getInstance().resumePreload();
        mCancelPreloadTask = false;
    }

    private void setAssetDataSource() throws IOException {
        if (mDataSource.getUrl().contains("android_asset")) {
            String strLabel;
            if (!mDataSource.getUrl().startsWith("file:///android_asset/")) {
                strLabel = "/android_asset/";
            } else {
                strLabel = "file:///android_asset/";
            }
            AssetDataSource assetDataSource = new AssetDataSource(mAppContext, mDataSource.getUrl().substring(strLabel.length()));
            player.setDataSource(assetDataSource);
        } else {
            // A file url without the asset marker is given to the native player as a plain path.
            player.setDataSource(mDataSource.getUrl());
        }
    }

    private void startDataSource() throws IOException {

        String url = mDataSource.getUrl();
        // Proxy mode and cache mode are exclusive: with the proxy enabled no preload pause or
        // cache options are applied.
        if (PlayerManager.getInstance().isProxyEnabled()) {

            setOnlineDataSource(url);
        } else {
            setCachedDataSource(url);
        }

    }

    @Override
    public String getEndingInfo() {
        return mEndingInfo;
    }


    private void setCachedDataSource(String sourceUrl) throws IOException {
        try {
            // A failure to pause the preload is only logged, so playback still goes on through the
            // cache path.
            Logger.i(TAG, "call ijk start " + "play try to cancel preload task: url" + sourceUrl);
            PreloadConfig config = PlayerManager.getInstance().getPreloadConfig();
            PlayerManager.getInstance().pausePreload(sourceUrl, config.isPausePreload());
            // Records whether the config asked for a pause, so stop, error or the tick thresholds
            // resume it later.
            mCancelPreloadTask = config.isPausePreload();

        } catch (Exception ex) {
            Logger.e(TAG, "call ijk pause task failed:" + sourceUrl + ex.getMessage());
        }
        String cacheFileName = PlayerManager.getInstance().getCacheKey(mDataSource.getDisplayUrl());
        // The directory is named by the cache key of the display url, so every source with that
        // display url shares one cache folder.
        cacheFileDirPath = PlayerManager.getInstance().getCacheDir() + "/" + cacheFileName + "/";
        CacheDirs.create(cacheFileDirPath);
        // The ijkio prefix routes reading through the native cache layer, which the options below
        // point at the directory and key just built.
        String url = "ijkio:cache:ffio:" + sourceUrl;
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cacheFileDirPath);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_key", cacheFileName);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1L);
        // Marks this open as real playback, not a preload, for the native cache.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "is_preload", 0L);
        Logger.d(TAG, "call ijk setDataSource play url:" + url + ",cache file dir path = " + cacheFileDirPath);
        player.setDataSource(url);
    }

    private String heightLabel(IMediaFormat f) {
        int h = formatHeight(f);
        // Tracks without a positive height get no label and are left out of the height map.
        if (h <= 0) {
            return null;
        }
        // A height of 720 gives the label "720p".
        return String.format("%dp", h);
    }

    private int formatHeight(IMediaFormat f) {
        return f.getInteger("height");
    }

    @Override
    public long getPosition() {
        if (player == null) {
            return 0;
        }

        try {
            // After completion the position is pinned to the duration, so the end of the item is
            // reported even if the native position falls short.
            if (getState() == 70) {
                mPosition = player.getDuration();
            } else {
                long position = Math.max(0, player.getCurrentPosition());
                // Zero or negative readings keep the last positive position, so a transient 0
                // during a seek or restart does not jump the reported position back.
                if (position > 0) {
                    mPosition = position;
                }
            }
        } catch (Throwable e) {
            // Any failure while asking the native player resets the stored position to 0.
            mPosition = 0;
        }

        return mPosition;
    }

    @Override
    public void setPlayerParameters(Parameters params) {
        // A null argument keeps the current parameters; new ones take effect at the next
        // initPlayer.
        if (params != null) {
            this.mParameters = params;
        }
    }

    @Override
    public void setDataSource(UrlItem dataSource) {
        this.mDataSource = dataSource;
        if (dataSource instanceof OnlineDataSource) {
            // Parsed before initPlayer, because configurePlayer reads these audio settings and the
            // source type from fields.
            mAccAsrPair = AccAsrPair.parse(dataSource.getUrl());
        }
        initPlayer();
        try {
            if (!(mDataSource instanceof OnlineDataSource)) {
                boolean z = mDataSource instanceof FileDataSource;
                if (z) {
                    // File sources go through the asset check; any other non-online source, such
                    // as live, is passed to the native player as a plain url.
                    setAssetDataSource();
                } else {
                    player.setDataSource(dataSource.getUrl());
                }
            } else {
                startDataSource();
            }
        } catch (Exception e) {
            Logger.e(TAG, "call ijk set DataSource error" + e.getMessage());
            e.printStackTrace();
            // Setup failures are reported as error 610 through the error path, not thrown to the
            // caller.
            notifyError(PlayerException.createException(610, "setDataSource failed"));
        }
    }

    private void checkNeedResumePreload(long pos, long buffer) {
        PreloadConfig config = PlayerManager.getInstance().getPreloadConfig();
        // The position rule wins first: with a threshold of 30000 ms, a position of 30000 or more
        // resumes the preload and the buffer rule is skipped.
        boolean needCancel = config.getPlayingPositionThreshold() > 0 && pos >= config.getPlayingPositionThreshold();
        if (needCancel) {
            Logger.i(TAG, "checkNeedResumePreload playingPos:" + pos + ",threshold:" + config.getPlayingPositionThreshold() + "ret:" + needCancel);
        } else {
            if (config.getBufferingPercentThreshold() > 0) {
                long duration = getDuration();
                float percent = 0;
                if (duration > 0) {
                    // The division is done in whole numbers before it becomes a float, so 30000 ms
                    // buffered of a 120000 ms item gives 25.
                    percent = (buffer * 100 / duration);
                }
                // With a buffer threshold of 20, that 25 percent reaches it and the preload task
                // is resumed; an unknown duration of 0 keeps the percent at 0.
                needCancel = percent >= config.getBufferingPercentThreshold();
                Logger.i(TAG, "checkNeedResumePreload buffering percent:" + percent + ",threshold:" + config.getBufferingPercentThreshold() + "ret:" + needCancel);
            }
        }
        if (needCancel) {
            cancelPreload();
        }
    }

    private void setOnlineDataSource(String sourceUrl) throws IOException {
        mProxyPort = PlayerManager.getInstance().getProxyPort();
        // A port of 0 or less means no proxy is running, and the original url is used directly.
        mProxyAvaliable = mProxyPort > 0;
        if (mProxyAvaliable) {
            Uri uri = Uri.parse(sourceUrl);
            String targetHost = String.format("%s://%s", uri.getScheme(),
                    uri.getPort() != -1 ? uri.getHost() + ":" + uri.getPort() : uri.getHost());
            // The scheme and host part is replaced by the local proxy address, and the real origin
            // travels in the Target-Host header.
            String url = sourceUrl.replace(targetHost, "http://localhost:" + mProxyPort);
            if (url.contains(" ")) {
                // Spaces become %20 so the rewritten url parses as a valid request.
                url = url.replaceAll(" ", "%20");
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("Target-Host", targetHost);
            headers.put("Session-Id", mDataSource.getSummary());
            headers.put("Item-Id", mDataSource.getTitle());
            if (mDataSource instanceof OnlineDataSource) {
                // Only online sources carry the display url as the cache key header for the proxy.
                headers.put("Unique-Key", mDataSource.getDisplayUrl());
            }
            player.setDataSource(mAppContext, Uri.parse(url), headers);
            Logger.d(TAG, "call ijk setOnlineDataSource url->proxy url = " + url);
        } else {
            Logger.d(TAG, "call ijk setOnlineDataSource proxy server unavaliable, set url = " + sourceUrl);
            player.setDataSource(sourceUrl);
        }
    }

    private void configurePlayer(IjkMediaPlayer player) {
        if (player == null) {
            return;
        }
        if (PlayerManager.getInstance().isDebugLogEnabled()) {
            // Debug logging raises the native log level; otherwise the native level is left as it
            // is.
            IjkMediaPlayer.setLogLevel(2);
        }
        // Decoding starts in software; whether hardware decoding was actually used is learned
        // later from the rendering-start event.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
        Logger.d(TAG, "call ijk initial codec = FFMPEG");

        if (mDataSource instanceof LiveDataSource) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "is_live_stream", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 4096);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-inc-step", 30);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-max-number", 600);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-reset-number", 30);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "is_live_stream", 1L);
            // A live cache duration of 0 or less falls back to 3000.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "live_stream_max_cache_duration",
                    mParameters.getLiveStreamMaxCacheDuration() > 0 ? mParameters.getLiveStreamMaxCacheDuration() : 3000);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 0L);
            // Live playback reports buffer statistics and side data through LiveStatsCallback, and
            // keeps the screen on while playing.
            player.setItemInfo(mParameters.getItemInfo());
            player.setScreenOnWhilePlaying(true);
            player.setLiveStreamStatsCallback(new LiveStatsCallback());
        } else if (mDataSource instanceof FileDataSource) {
            // Local files enable subtitle and soundtouch output and use fixed packet limits.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "subtitle", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 30);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-inc-step", 30);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-max-number", 50);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-reset-number", 30);
        } else {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http_multiple", 0L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "is_live_stream", 0L);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "send_local_time", 1L);
            // Other sources, such as online ones, take timeout, packet limits and the
            // quality-switch tuning from the current parameters.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", mParameters.getTimeout());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", mParameters.getMinFrames());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-inc-step", mParameters.getPacketsIncStep());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-max-number", mParameters.getPacketsMaxNumber());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packets-reset-number", mParameters.getPacketsResetNumber());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "estimate_num", mParameters.getEstimateNum());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "bias_percent", mParameters.getBiasPercent());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "stable_indices", mParameters.getStableIndices());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "weight_indices", mParameters.getWeightIndices());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "collect_interval", mParameters.getCollectInterval());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "switch_threshold", mParameters.getSwitchThreshold());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "packets_interval", mParameters.getPacketsInterval());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "video_start_quality", mParameters.getVideoStartQuality());
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "video_quality_threshold", mParameters.getVideoQualityThreshold());
        }
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "render-wait-start", 1L);
        // With start-on-prepared off, playback starts only when the buffering-end handler or
        // startPlayback calls start.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);

        long accurateSeek = mParameters != null && mParameters.isAccurateSeek() ? 1 : 0;
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", accurateSeek);
        // The whitelist includes the ijkio scheme used by the cached url and the protocols the
        // other data-source paths open.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "https,file,http,crypto,tcp,tls,ijkmediadatasource,ijkio");
        // The audio channel and sample rate options are applied only when a pair was parsed from
        // an online url.
        if (mAccAsrPair != null) {
            Logger.d(TAG, "call ijk audioChannels = " + mAccAsrPair.acc + ", audioSampleRate = " + mAccAsrPair.asr);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-channels", mAccAsrPair.acc);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-sample-rate", mAccAsrPair.asr);
        }
    }

    @Override
    public void startPlayback(long pos) {
        if (player == null) {
            return;
        }
        // Live streams always start at 0; on-demand items also start at 0 when the requested
        // position is at or past the end, such as 65000 for a 60000 ms item.
        if (mDataSource instanceof LiveDataSource) {
            pos = 0;
        } else {
            if (pos >= player.getDuration()) {
                pos = 0;
            }
        }
        Logger.d(TAG, "call ijk start(), startPos = " + pos);
        try {
            // The seek is issued before start so playback begins at the saved position; a position
            // of 0 needs no seek.
            if (pos > 0) {
                player.seekTo(pos);
            }
            mPlayWhenReady = true;
            player.start();
        } catch (Exception ex) {
            // Start failures are only printed, not reported through notifyError.
            ex.printStackTrace();
        }
    }

    @Override
    public void restart() {
        Logger.d(TAG, "call ijk restart(): cur_state = " + getPlayStateText());
        // Restart only acts after completion (70); it reruns the initial-buffering path so the
        // next buffering end calls start.
        if (player != null && getState() == 70) {
            mSeekingBackward = true;
            mPlayWhenReady = true;
            mPreparing = true;
            mProgressTicker.start();
            seekTo(0L);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        Logger.d(TAG, "call ijk surfaceHolder(): cur_state = " + getPlayStateText());
        if (player == null) {
            return;
        }
        // A holder whose surface is invalid is replaced with null, matching setSurface.
        if (holder != null && holder.getSurface() != null && !holder.getSurface().isValid()) {
            holder = null;
        }
        player.setDisplay(holder);
    }

    private void classifyTrackInfo() {
        try {
            if (player == null) {
                return;
            }
            IjkTrackInfo[] trackInfos = player.getTrackInfo();
            // No track list yet leaves both maps as they are.
            if (trackInfos == null || mTracksWithHeight == null || mTracksWithLanguage == null) {
                return;
            }
            // Asks for the selected track of type 1, which the loop below treats as video; an
            // index outside the list ends the pass.
            int videoTrack = player.getSelectedTrack(1);

            if (videoTrack < 0 || videoTrack >= trackInfos.length) {
                return;
            }

            // The first time a height is known it comes from the selected video track's format, so
            // listeners hear of it before any quality event.
            if (mVideoHeight <= 0) {
                int videoHeight = formatHeight(trackInfos[videoTrack].getFormat());
                onVideoHeightChanged(mVideoHeight, videoHeight, false);
                mVideoHeight = videoHeight;
            }

            ITrackInfo videoInfo = trackInfos[videoTrack];
            if (videoInfo == null) {
                return;
            }
            String infoText = videoInfo.getInfoInline();
            if (infoText == null) {
                return;
            }
            String[] videoSegments = infoText.split(",");
            // The selected track's inline info must hold at least two comma-separated parts, or no
            // track is listed.
            if (videoSegments.length <= 1) {
                return;
            }

            String video = videoSegments[1];
            int index = 0;
            for (ITrackInfo trackInfo : trackInfos) {
                // track type 1 is video, 2 is audio
                if (1 == trackInfo.getTrackType() && video != null) {
                    // For video tracks of 1080 and 720 followed by an English audio track, this
                    // yields "1080p" to 0, "720p" to 1 and the language to 2; a repeated label
                    // keeps its first order but the later index.
                    String label = heightLabel(trackInfo.getFormat());
                    if (label != null) {
                        mTracksWithHeight.put(label, index);
                    }
                } else if (2 == trackInfo.getTrackType()) {
                    String lang = trackInfo.getLanguage();
                    if (lang != null) {
                        mTracksWithLanguage.put(lang, index);
                    }
                }
                index++;
            }
            // One quality alone offers no choice, so the map is cleared; otherwise "Auto" with -1
            // is added after the real heights.
            if (mTracksWithHeight.size() < 2) {
                mTracksWithHeight.clear();
            } else {
                mTracksWithHeight.put("Auto", -1);
            }
        } catch (Exception ex) {
            // Any failure while reading tracks is logged and leaves whatever was added so far.
            Logger.d(TAG, "classifyTrackInfo exp:" + ex.getMessage());
        }
    }

    @Override
    public long getBufferingPosition() {
        // Negative native readings are reported as 0, as is a missing player.
        return player == null ? 0 : Math.max(player.getBufferingPosition(), 0);
    }
}
