package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.hybrid.api.inject.HybridNotifyService;

/** The hybrid pages' notification service: hands on to the ongoing-notification bridge. */
public class HybridNotifyServiceImpl implements HybridNotifyService {
    @Override
    public void checkAndShowNotificationDialog(FragmentActivity activity) {
        new PushNotifyBridge().checkAndShowNotificationDialog(activity);
    }
}
