package funu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.action.ActionTypeUtils;
import com.talnero.ads.sharemob.views.TextProgress;
import com.talnero.core.utils.PackageUtils;

/**
 * Binds an own-network ad's button: its text, and a click that takes the ad's action (for an app:
 * open, install or download, by the app's state) and then tells the listener.
 */
public class AdClickHelper {
    public static void bind(Context context, TextProgress button, ShareMobAd ad, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(ad.getButtonText())) {
            button.setText(ad.getButtonText());
        }
        button.setOnClickListener(v -> {
            boolean installed = !TextUtils.isEmpty(ad.getPackageName()) && PackageUtils.isInstalled(context, ad.getPackageName());
            ad.handleClick(context, "cardbutton", false, false, ActionTypeUtils.getActionType(installed, false));
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
