/*
 * Picks a name for a ShareMob ad's icon by its style. Icon style chooses by icon type, grade style
 * by whether an install count is above zero, and any other style gets the plain name. Anything
 * that is not a ShareMob ad gets "unknown".
 */
package funu;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;

public class SharemobIconResolver extends BaseAdAdapter {

    public static String getIconName(AdObject adObject) {
        if(adObject != null && adObject.getAd() != null && adObject.getAd() instanceof ShareMobAd) {
            ShareMobAd ad = (ShareMobAd)adObject.getAd();
            if(ad.isIconStyle()) {
                return ad.getIconType() == 1?"sharemob_icon1":"sharemob_icon";
            } else {
                return ad.isGradeStyle()?(ad.getInstallCount() > 0?"sharemob_icon_grade_install":"sharemob_icon_grade"):"sharemob";
            }
        } else {
            return "unknown";
        }
    }
}
