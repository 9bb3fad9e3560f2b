package funu;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.minivideo.adapter.FeedAdapterCallback;

/**
 * Base for detail holders; the lifecycle hooks do nothing, and subclasses override only the ones
 * they need.
 */
public abstract class BaseDetailHolder extends AbstractStatsHolder implements FeedAdapterCallback {

    protected boolean loading = false;
    protected DetailHost host;

    public BaseDetailHolder(DetailHost host) {
        this.host = host;
    }

    public void onBind(BaseDetailHolder holder, int position) {
        // Set on bind and cleared in onUnbind, so it is true only while the holder is bound.
        loading = true;
    }

    public void onStart() {

    }

    public void onInit() {

    }

    public void onResume() {
        //do nothing
    }

    public void onPause() {
        //do nothing
    }

    public void onStop() {
        //do nothing
    }

    public void onDestroy() {
        // do Nothing
    }

    public void onReset() {

    }

    public void onUnbind(BaseDetailHolder holder) {
        loading = false;
    }

    public void onComment(Comment2 comment2) {

    }

    /**
     * Uses the host's current landscape state as the thumbnail orientation.
     */
    public ClickStatsBean buildStatsForPortal(String portal) {
        return buildStats(portal, host.isLandscape());
    }

    /**
     * Appends the portal to the host's pve builder before building it. Content extras are added
     * only when the host has an item.
     */
    public ClickStatsBean buildStats(String portal, boolean isThumbnailLandscape) {
        ClickStatsBean clickStatsBean = new ClickStatsBean(host.getContext());
        PveStatsBuilder builder = host.getPveBuilder();

        builder.append(portal);
        clickStatsBean.pveCur = builder.build();

        if (host.getSZItem() != null) {
            clickStatsBean.addExtra("content_id", host.getSZItem().getContentId());
            clickStatsBean.addExtra("item_type", host.getSZItem().getItemType());
        }

        clickStatsBean.addExtra("content_style", isThumbnailLandscape ? "landscape" : "vertical");
        return clickStatsBean;
    }

    /** The player's state changed (1 preparing, 2 playing, ...). */
    public void onStateChanged(int state) {
    }

    /** The player's play state changed, as the layer shows it (1 loading, 2-5 shown, 6 stopped). */
    public void onPlayStateChanged(int state) {
    }

    public void onFullscreenChanged(boolean isFullscreen) {
    }

    /** The player started or stopped loading the video. */
    public void onLoadingChanged(boolean loading) {
    }

    /** The layer was shown again (show: the controls come up over the video). */
    public void onActivated(boolean show) {
    }

    /** The layer lets its resources go (its input, its animations). */
    public void release() {
    }

    /** The bound item's data changed: the layer shows it again. */
    public void refreshItem() {
    }

    public void onProgressUpdated(long position, long bufferedPosition, long duration) {
    }

    /** Whether the layer is bound and shown. */
    public boolean isActive() {
        return loading;
    }

    @Override
    public void onLayerShow(boolean shown) {
        onActivated(shown);
    }

    @Override
    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
        onProgressUpdated(position, bufferedPosition, duration);
    }

    @Override
    public void onItemUpdated() {
        refreshItem();
    }

    /** The holder shows this layer: it binds over the previous one (itself if that was no detail layer). */
    @Override
    public void onLayerEnter(AbstractStatsHolder previous, int playerState) {
        onBind(previous instanceof BaseDetailHolder ? (BaseDetailHolder) previous : this, playerState);
    }

    @Override
    public void onLayerLeave(AbstractStatsHolder next) {
        onUnbind(next instanceof BaseDetailHolder ? (BaseDetailHolder) next : this);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        onStateChanged(playerState);
        onPlayStateChanged(playerState);
    }

    public void onPositionChanged(int index) {
    }

    public void onTimeUpdate(long listTime, long firstPageTime, long currentPageTime) {
    }

    public void onVisibilityChanged(boolean visible) {
        //do nothing
    }

}
