/*
 * Declares the callbacks a video player makes to its host for feed scrolling, progress,
 * full-screen changes, state changes and start-play stats.
 */
package funu;

public interface PlayerCallbacks {

    boolean isLastVideo();

    void scrollNext();

    void statsStartPlayResult(String itemId, String type, String collectionId);

    boolean isFeedVisible();

    void onProgressUpdate(long currentPos, long duration);

    void notifyFullScreenStatusChange(boolean mIsFull, int seekTime);

    void onPlayerStateChanged(final int state);

    String getPlayerPVECur(boolean checkHidden);


}
