package funu;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talnero.ads.ContextHolder;

/**
 * The mobile network station that the device is on: its operator code (MCC and MNC), empty
 * without a mobile network.
 */
public class StationHelper {

    public static String getStation() {
        try {
            TelephonyManager manager = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = manager == null ? null : manager.getNetworkOperator();
            return operator == null ? "" : operator;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
