/*
 * Throttles a request by stored timestamps. recordResult saves the current time under a success or
 * failure preference key built from key. isRetryAllowed finds the newer of the two outcomes and
 * checks whether the time since it exceeds that outcome's interval.
 */
package funu;

import android.content.Context;

/**
 * 成功和失败的退避策略
 */
public class RequestBackoffPolicy implements BackoffPolicy {
    private long successIntervalMs;
    private long failIntervalMs;
    private String key;
    private Context context;

    protected RequestBackoffPolicy(Context context, String key, long successInterval, long failInterval) {
        this.context = context;
        this.key = key;
        this.successIntervalMs = successInterval;
        this.failIntervalMs = failInterval;
    }

    /**
     * 创建RequestBackoffPolicy
     *
     * @param key             对于的请求的key
     * @param successInterval 成功的时间间隔
     * @param failInterval    失败的时间间隔
     */
    public static RequestBackoffPolicy create(Context context, String key, long successInterval, long failInterval) {
        return new RequestBackoffPolicy(context, key, successInterval, failInterval);
    }

    @Override
    public boolean isRetryAllowed() {
        String succKey = "RB_" + key + ".SUCC";
        String failKey = "RB_" + key + ".FAIL";

        long curTime = System.currentTimeMillis();
        long thisSuccInterval = curTime - new AdPreferences(context).getLong(succKey, 0L);
        long thisFailInterval = curTime - new AdPreferences(context).getLong(failKey, 0L);
        // The smaller elapsed time marks the newer outcome, and a tie uses the failure rule.
        // Example: success 10 min ago, failure 2 min ago, fail interval 5 min gives 2 < 5, so
        // false. With nothing stored, both times read 0, and the elapsed time is the full epoch
        // time.
        if (thisSuccInterval < thisFailInterval) {
            return thisSuccInterval > successIntervalMs;
        } else {
            return thisFailInterval > failIntervalMs;
        }
    }

    @Override
    public void recordResult(boolean isSuccess) {
        String key = "RB_" + this.key + (isSuccess ? ".SUCC" : ".FAIL");
        new AdPreferences(context).putLong(key, System.currentTimeMillis());
    }
}
