/*
 * Ad listener that reports each impression through AdErrorReporter and, on extra event type 2,
 * runs a PopupDismissTask and posts "AD_MAIN_POPUP_DISMISS" on the EventBus.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdObject;

import java.util.Map;

final class AdPopupListener implements AdListener2 {
    @Override
    public void onAdClicked(String placement, AdObject adObject) {
    }

    AdPopupListener() {
    }

    @Override
    public void onAdImpression(String placement, AdObject adObject) {
        // The mapped ad info goes along with the ad, and null is passed as the last argument.
        AdErrorReporter.report(ContextHolder.getContext(), adObject, AdInfoMapper.map(adObject), null);
    }

    @Override
    public void onAdExtraEvent(int eventType, String placement, AdObject adObject, Map<String, Object> extras) {
        // Only event type 2 is handled; every other extra event, like every click, is ignored.
        if (eventType == 2) {
            TaskBase.exec(new PopupDismissTask(this));
            EventBus.getInstance().post("AD_MAIN_POPUP_DISMISS");
        }
    }
}
