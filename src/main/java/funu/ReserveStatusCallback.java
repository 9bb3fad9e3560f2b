/*
 * Handles the result of an AdJsonLoader request for a reserved app. Code 1 marks the reserve info
 * as downloading and saves it through AdSettings, and any other code starts a new minisite load
 * with an empty argument.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;

class ReserveStatusCallback implements AdJsonLoader.Callback {
    final ReserveManager owner;
    final ReserveInfo info;

    ReserveStatusCallback(ReserveManager reserveManager, ReserveInfo reserveInfo) {
        this.owner = reserveManager;
        this.info = reserveInfo;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            this.info.status = ReserveInfo.AppStatus.DOWNLOADING;
            AdSettings.getInstance().update(this.info);
        }
        if (code != 1) {
            AdJsonLoader.load(ContextHolder.getContext(), "minisite", "");
        }
    }
}
