package funu;

/**
 * A presentation layer of a video item (the feed look, portrait, landscape detail, the end page):
 * the item's holder shows one layer at a time and hands it the player's state and progress. Each
 * hook does nothing by default, so a layer overrides only what it shows.
 */
public abstract class AbstractStatsHolder {
    /** The layer becomes the shown one; previous is the layer it replaces (null for the first). */
    public void onLayerEnter(AbstractStatsHolder previous, int playerState) {
    }

    /** The layer gives way to next. */
    public void onLayerLeave(AbstractStatsHolder next) {
    }

    public void onLayerShow(boolean shown) {
    }

    public void onPlayerStateChanged(int playerState) {
    }

    public void onProgressUpdate(long position, long bufferedPosition, long duration) {
    }

    /** The item's data changed (counts, follow state). */
    public void onItemUpdated() {
    }

    /** The holder lets its item go. */
    public void onUnbind() {
    }

    /** A comment on the item is on its way to the server. */
    public void onCommentSending() {
    }

    public void onCommentSuccess(Comment2 comment) {
    }

    public void onCommentFailed() {
    }

    /** A comment waits for the user to log in. */
    public void onCommentLoginRequired() {
    }

    /** A comment sent elsewhere on the page joins the layer's list. */
    public void addComment(Comment2 comment) {
    }

    public void onLoginSuccess() {
    }

    public void onLogoutSuccess() {
    }
}
