/*
 * Derives a per-device number from a string hash of the device id, computed once and then cached
 * in a static field.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.device.DeviceHelper;

public class DeviceBucket {

    private static Integer bucket;

    public static int getDeviceBucket() {
        if (bucket != null) {
            return bucket;
        }
        String uuid = DeviceHelper.getDeviceId(ContextHolder.getContext());
        long hashCode = hashString(uuid);
        // 转换后的限制在0到99之间
        if (hashCode >= 0 && hashCode < 100) {
            bucket = (int) hashCode;
        } else if (hashCode > -100 && hashCode < 0) {
            bucket = Math.abs((int) hashCode);
        } else {
            String text = String.valueOf(hashCode);
            int len = text.length();
            bucket = Integer.parseInt(text.substring(len - 2, len));
        }
        return bucket;
    }

    /**
     * 字符串散列，结果对 2^32 取模
     */
    private static long hashString(String input){
        // Each step multiplies by 31, adds the char and reduces modulo 2^32, so the hash stays in
        // 0 to 4294967295 and the long product cannot overflow.
        long hash = 0;
        if (input.length() == 0) {
            return 0;
        }
        for (int i = 0; i < input.length(); i++) {
            hash = (hash * 31 + input.charAt(i)) % 4294967296L;
        }

        return hash;
    }
}
