/*
 * Remote-command result callback that hands the result code and control JSON unchanged to a
 * favorite update listener; a null listener throws NullPointerException when a result arrives.
 */
package funu;

class ResultForwarder implements RemoteCommand.ResultCallback {
    ResultForwarder(final FavoriteCommandHelper adErrorView, final FavoriteSync.UpdateListener remoteControlFavoriteUpdateListener) {
        this.adErrorView = adErrorView;
        this.remoteControlFavoriteUpdateListener = remoteControlFavoriteUpdateListener;
    }

    final FavoriteCommandHelper adErrorView;
    final FavoriteSync.UpdateListener remoteControlFavoriteUpdateListener;

    @Override
    public void onResult(int result, String ctrlJson) {
        remoteControlFavoriteUpdateListener.onUpdated(result, ctrlJson);
    }
}
