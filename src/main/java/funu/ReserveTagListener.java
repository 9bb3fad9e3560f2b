package funu;

import com.talnero.ads.reserve.db.ReserveInfo;

/**
 * A tagged reservation's download step: once its download started (code 1) it is kept as
 * downloading.
 */
class ReserveTagListener implements AdJsonLoader.Callback {
    final ReserveCallbacks owner;
    final ReserveInfo info;

    ReserveTagListener(ReserveCallbacks owner, ReserveInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 1) {
            info.status = ReserveInfo.AppStatus.DOWNLOADING;
            AdSettings.getInstance().update(info);
        }
    }
}
