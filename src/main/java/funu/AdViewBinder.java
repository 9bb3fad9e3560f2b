/*
 * Styles an ad's view from extras on its AdObject. The "has_border" flag, which defaults to true,
 * picks the background drawable, padding and margins, and "feed_portal" refines the margins. Each
 * method reads its extras fresh and silently abandons its remaining steps on any exception. Pixel
 * sizes come from dimension resources resolved through the shared ContextHolder context. In the
 * no-border case applyMargins also overwrites padding, so whichever of applyPadding and
 * applyMargins runs last decides the final padding.
 */
package funu;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.core.utils.ui.ClickUtils;

import video.watchit.R;

public class AdViewBinder {

    public static void applyDefaultBorder(AdObject adObject, View adView) {
        applyBorderDrawable(adObject, adView, R.drawable.dd, R.drawable.df);
    }

    public static void applyPadding(AdObject adObject, View adView) {
        try {
            // A missing "has_border" extra counts as bordered, so the bordered padding is the
            // default.
            if (adObject.getBooleanExtra("has_border", true)) {
                adView.setPadding(getDimenPixelSize(R.dimen.k1), getDimenPixelSize(R.dimen.mm), getDimenPixelSize(R.dimen.k1), getDimenPixelSize(R.dimen.gd));
            } else {
                adView.setPadding(getDimenPixelSize(R.dimen.gu), getDimenPixelSize(R.dimen.mm), getDimenPixelSize(R.dimen.gu), getDimenPixelSize(R.dimen.ir));
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    public static void applyMargins(AdObject adObject, View adView) {
        try {
            boolean hasBorder = adObject.getBooleanExtra( "has_border", true);
            // The cast throws if the parent's layout params carry no margins, and a view with no
            // layout params fails at setMargins; the catch then leaves the view as it was.
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) adView.getLayoutParams();
            if (hasBorder) {
                // TextUtils.equals tolerates a null "feed_portal", which falls through to the
                // generic bordered margins.
                if (TextUtils.equals(adObject.getStringExtra("feed_portal"), "local")) {
                    marginLP.setMargins(getDimenPixelSize(R.dimen.hd), getDimenPixelSize(R.dimen.gu), getDimenPixelSize(R.dimen.hd), 0);
                } else{
                    marginLP.setMargins(getDimenPixelSize(R.dimen.gu), 0, getDimenPixelSize(R.dimen.gu), getDimenPixelSize(R.dimen.gd));
                }
            } else {
                if (TextUtils.equals(adObject.getStringExtra("feed_portal"), "transfer_result")) {
                    // The transfer result screen keeps bottom spacing as padding over a tinted
                    // background instead of as a margin.
                    adView.setPadding(0, 0, 0, getDimenPixelSize(R.dimen.gd));
                    adView.setBackgroundColor(Color.parseColor("#f6f9fa"));
                    marginLP.setMargins(0, 0, 0, 0);
                } else {
                    adView.setPadding(0, 0, 0, 0);
                    marginLP.setMargins(0, 0, 0, 0);
                }

            }
            // Assigning the params back makes the view request a new layout with the changed
            // margins.
            adView.setLayoutParams(marginLP);
        } catch (Exception e) {
            // Do nothing
        }
    }

    public static void applyBorderDrawable(AdObject adObject, View adView, int hasBorderId, int emptyBorderId) {
        try {
            if (adObject.getBooleanExtra("has_border", true)) {
                ClickUtils.setBackgroundResource(adView, hasBorderId);
            } else {
                ClickUtils.setBackgroundResource(adView, emptyBorderId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the global context rather than the view's own, so values follow the application's
     * resources.
     */
    private static int getDimenPixelSize(int resId) {
        return ContextHolder.getContext().getResources().getDimensionPixelSize(resId);
    }
}
