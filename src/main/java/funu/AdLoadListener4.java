/*
 * Ad callback that, on an impression, reports the ad record together with its mapped ad info and
 * then flags the shared host as loaded. Extra-event and click callbacks are left empty, so they
 * change nothing.
 */
package funu;

import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdObject;
import com.talnero.core.lang.AppContext;

import java.util.Map;

/**
 * 广告加载回调, 上报后标记宿主的加载状态
 */
class AdLoadListener4 implements AdListener2 {
    final AdHost2 host;
    AdLoadListener4(AdHost2 ah) {
        host = ah;
    }

    @Override
    public void onAdImpression(String position_id, AdObject adRecord) {
        AdErrorReporter.report(AppContext.get(), adRecord, AdInfoMapper.map(adRecord), null);
        host.adLoaded = true;
    }

    @Override
    public void onAdExtraEvent(int errorCode, String positionId, AdObject adRecord, Map<String, Object> extras) {
    }

    @Override
    public void onAdClicked(String s, AdObject adRecord) {

    }
}
