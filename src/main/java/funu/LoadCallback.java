/*
 * When the task calls back, starts the stored ad load again with its last argument false; the
 * exception passed in is not looked at.
 */
package funu;

class LoadCallback extends TaskBase.Callback {
    final LoadRequest request;

    LoadCallback(LoadRequest request) {
        this.request = request;
    }

    @Override
    public void callback(Exception exc) {
        AdLoader.loadAd(this.request.loader, this.request.source, this.request.context, this.request.target, this.request.options, this.request.listener, false);
    }
}
