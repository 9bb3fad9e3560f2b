/*
 * Turns a throwable and an empty flag into one result code and sends it with the portal, error
 * text and network type as a single stats event. Any exception raised while reporting is
 * swallowed.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.stats.CommonStats;
import com.talnero.stats.StatsInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 加载推荐列表结束("UF_RecommendLoadResult")上报的公共工具类
 */
public class LoadResultStats {

    public static void reportLoadResult(String portal, Throwable throwable, boolean isEmpty) {
        try {
            // Starts as failed, so a throwable that is not a MobileClientException is reported as
            // plain failed with no message.
            String result = StatsInfo.LoadResult.FAILED.getValue();
            String failedMsg = null;
            if (throwable == null) {
                // A success with isEmpty true gets the success value plus "_empty". isEmpty is
                // ignored whenever a throwable is present.
                result = isEmpty ? StatsInfo.LoadResult.SUCCESS.getValue() + "_empty" : StatsInfo.LoadResult.SUCCESS.getValue();
            } else if (throwable instanceof MobileClientException) {
                MobileClientException exception = (MobileClientException) throwable;
                // Error -1010 maps to no-permit and -1009 to no-network. Any other error code
                // keeps the generic failed result but still records the message.
                if (exception.error == -1010) {
                    result = StatsInfo.LoadResult.FAILED_NO_PERMIT.getValue();
                } else if (exception.error == -1009) {
                    result = StatsInfo.LoadResult.FAILED_NO_NETWORK.getValue();
                }
                failedMsg = throwable.toString();
            }
            // LinkedHashMap keeps the keys in insertion order. failed_msg is a null value on
            // success.
            HashMap<String, String> map = new LinkedHashMap<>();
            map.put("result", result);
            map.put("portal", portal);
            map.put("failed_msg", failedMsg);
            map.put("network", CommonStats.getNetworkType());
            StatsReporter.onEventWithInfo(AppContext.getContext(), "UF_RecommendLoadResult", map);
        } catch (Exception e) {
        }
    }
}
