package funu;

import android.os.Build;
import android.text.TextUtils;

public final class BrandUtils {

    /**
     * check whether brand name contains vivo, case-insensitive.
     */
    public static boolean isVivo() {
        String brand = Build.BRAND;
        // The empty check keeps toLowerCase off a null BRAND; contains also accepts brands with
        // extra text around the name.
        return !TextUtils.isEmpty(brand) && brand.toLowerCase().contains("vivo");
    }

    /**
     * check whether brand name contains oppo, case-insensitive.
     */
    public static boolean isOppo() {
        String brand = Build.BRAND;
        return !TextUtils.isEmpty(brand) && brand.toLowerCase().contains("oppo");
    }

    /**
     * check whether brand name contains realme, case-insensitive.
     */
    public static boolean isRealme() {
        String brand = Build.BRAND;
        return !TextUtils.isEmpty(brand) && brand.toLowerCase().contains("realme");
    }
}
