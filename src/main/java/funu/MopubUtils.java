/*
 * Maps an ad id to an icon name using substring checks.
 */
package funu;

import android.text.TextUtils;

public class MopubUtils extends BaseAdAdapter{
    public static String resolveIconName(String ammoId){
        String iconName;
        // The checks run in order, so an id containing both "_i_" and "_b_" maps to mopub_icon,
        // and a null or empty id maps to unknown.
        if(TextUtils.isEmpty(ammoId)){
            iconName = "unknown";
        }else if(ammoId.contains("_i_")){
            iconName = "mopub_icon";
        } else if(ammoId.contains("_b_")) {
            iconName = "mopub_icon1";
        } else{
            iconName = "mopub";
        }
        return iconName;
    }
}
