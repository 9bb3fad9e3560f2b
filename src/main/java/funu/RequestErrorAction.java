package funu;

import com.talnero.core.Logger;

/**
 * Logs a failed page of recommended hashtags; the paging state stays, so the page is asked again.
 */
class RequestErrorAction implements Consumer<Throwable> {
    final HashTagSubscribePresenter host;

    RequestErrorAction(HashTagSubscribePresenter host) {
        this.host = host;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        Logger.debug("HashTagSubscribe", "recommend tags failed at offset " + host.remoteOffset.get() + ": " + error);
    }
}
