/*
 * Static helper that classifies a render ad key by presence alone; the content of a non-empty key
 * never changes the result.
 */
package funu;

import android.text.TextUtils;

public class BannerTypeResolver extends BaseAdAdapter {

    /**
     * 键为空时返回 unknown，否则返回 admbanner。
     */
    public static String resolveBannerType(String renderAdKey) {
        if (TextUtils.isEmpty(renderAdKey)) {
            return "unknown";
        }
        return "admbanner";
    }
}
