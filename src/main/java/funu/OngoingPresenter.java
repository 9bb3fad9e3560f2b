package funu;

import java.util.List;

/**
 * The ongoing-notification settings page's presenter: loads the items for the page and applies
 * the user's switches. After stop, loaded items are no longer handed on.
 */
public class OngoingPresenter {
    private NotifyDataCallback callback;

    public OngoingPresenter(NotifyDataCallback callback) {
        this.callback = callback;
    }

    public void start() {
        NotifyHost.getInstance().loadItems(new ListListener.ListResultListener() {
            @Override
            public void onResult(List<NotifyParams> params) {
                if (callback != null) {
                    callback.onDataLoaded(params);
                }
            }
        });
    }

    public void updateStatus(NotifyParams item, boolean enabled) {
        NotifyHost.getInstance().updateStatus(item, enabled);
    }

    public void stop() {
        callback = null;
    }
}
