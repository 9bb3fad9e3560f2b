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

/**
 * Every callback of the implemented listener interfaces has an empty body, so a subclass overrides
 * only what it needs and one object can be registered with every player component. If any of these
 * interfaces gains a method, it needs an empty body here too, or this class and its subclasses
 * stop compiling. Empty bodies mean ignored events, not failures.
 */
public class PlayerCallbackAdapter extends EmptyPlayerListener implements ShareComp.Listener, ProgressComp.Listener, DefaultToolbar.Listener, GestureComp.Listener, BufferComp.Listener, ErrorComp.Listener, CompletionListener, ReportListener, SurfaceComp.Listener, StatsComp.Listener, OrientationComp.Listener {
    @Override
    public void onVideoSizeChanged(int i, int i2) {
    }

    @Override
    public void onSeekTo(long j, boolean z) {
    }

    @Override
    public void onOpenUrl(Context context, String str) {
    }

    @Override
    public void onStatsRecord(StatsRecord statsRecord) {
    }

    @Override
    public void onErrorMessage(String str) {
    }

    @Override
    public void onPlayReport(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i) {
    }

    @Override
    public void onPlayDetailReport(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i) {
    }

    @Override
    public void onResolutionSelected(String str, String str2, boolean z) {
    }

    @Override
    public void onResolutionsLoaded(List<String> list) {
    }

    @Override
    public void onVisibilityChanged(boolean z, int i) {
    }

    @Override
    public void onPlayStateChanged(boolean z, long j) {
    }

    @Override
    public void onSeekFinished(boolean z, long j, int i) {
    }

    @Override
    public void onLoadingChanged(boolean z, String str) {
    }

    @Override
    public void onShareClicked(String... strArr) {
    }

    @Override
    public void onSizeChanged(int i, int i2) {
    }

    @Override
    public void onProgressUpdate(long j, long j2) {
    }

    @Override
    public void onOpenDetail(Context context, String str) {
    }

    @Override
    public void onMuteChanged(boolean z) {
    }

    @Override
    public void onBufferingChanged(boolean z, long j) {
    }

    @Override
    public void onBufferUpdate(long j, long j2) {
    }

    @Override
    public void onLockChanged(boolean z) {
    }

    @Override
    public void onPositionChanged(long j, long j2) {
    }

    @Override
    public void onToolbarVisibilityChanged(boolean z) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onSurfaceChanged(Surface surface, boolean z) {
    }

    @Override
    public void onSurfaceHolderChanged(SurfaceHolder surfaceHolder, boolean z) {
    }
}
