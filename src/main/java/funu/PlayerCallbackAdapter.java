/*
 * Implements the player's share, progress, toolbar, gesture, buffer, error, completion, report,
 * surface, stats and orientation listener interfaces, on top of EmptyPlayerListener, with empty
 * bodies. Every callback shown is a no-op, so one instance can be registered for all of these
 * events at once and a subclass overrides only the ones it handles. Nothing is stored, and no call
 * order is required.
 */
package funu;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;
import com.talnero.siplayer.component.external.BufferComp;
import com.talnero.siplayer.component.external.CompletionListener;
import com.talnero.siplayer.component.external.ErrorComp;
import com.talnero.siplayer.component.external.GestureComp;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.siplayer.component.external.ProgressComp;
import com.talnero.siplayer.component.external.ReportListener;
import com.talnero.siplayer.component.external.ShareComp;
import com.talnero.siplayer.component.external.StatsComp;
import com.talnero.siplayer.component.external.SurfaceComp;

import java.util.List;

public class PlayerCallbackAdapter extends EmptyPlayerListener implements ShareComp.Listener, ProgressComp.Listener, DefaultToolbar.Listener, GestureComp.Listener, BufferComp.Listener, ErrorComp.Listener, CompletionListener, ReportListener, SurfaceComp.Listener, StatsComp.Listener, OrientationComp.Listener {
    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onSeekTo(long position, boolean fromUser) {
    }

    @Override
    public void onOpenUrl(Context context, String url) {
    }

    @Override
    public void onStatsRecord(StatsRecord statsRecord) {
    }

    @Override
    public void onErrorMessage(String message) {
    }

    /**
     * Play and detail reports carry all their values as strings plus a count; this body drops
     * them.
     */
    @Override
    public void onPlayReport(String itemId, String portal, String playerType, String url, String result, String error, String duration, int count) {
    }

    @Override
    public void onPlayDetailReport(String itemId, String portal, String playerType, String url, String result, String error, String duration, String position, String extra, int count) {
    }

    @Override
    public void onResolutionSelected(String from, String to, boolean manual) {
    }

    @Override
    public void onResolutionsLoaded(List<String> resolutions) {
    }

    @Override
    public void onVisibilityChanged(boolean visible, int from) {
    }

    /**
     * Play state, seek, loading and buffering changes are ignored here; a subclass must override
     * them to react to playback.
     */
    @Override
    public void onPlayStateChanged(boolean playing, long position) {
    }

    @Override
    public void onSeekFinished(boolean success, long position, int direction) {
    }

    @Override
    public void onLoadingChanged(boolean loading, String reason) {
    }

    @Override
    public void onShareClicked(String... targets) {
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration) {
    }

    @Override
    public void onOpenDetail(Context context, String itemId) {
    }

    @Override
    public void onMuteChanged(boolean mute) {
    }

    @Override
    public void onBufferingChanged(boolean buffering, long position) {
    }

    @Override
    public void onBufferUpdate(long bufferedPosition, long duration) {
    }

    @Override
    public void onLockChanged(boolean locked) {
    }

    @Override
    public void onPositionChanged(long position, long duration) {
    }

    @Override
    public void onToolbarVisibilityChanged(boolean visible) {
    }

    /**
     * Completion, replay and retry do nothing here, so no retry happens unless a subclass acts in
     * onRetry.
     */
    @Override
    public void onCompletion() {
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onRetry() {
    }

    /**
     * Surface and holder changes are ignored; the surface is neither kept nor released here.
     */
    @Override
    public void onSurfaceChanged(Surface surface, boolean available) {
    }

    @Override
    public void onSurfaceHolderChanged(SurfaceHolder holder, boolean available) {
    }
}
