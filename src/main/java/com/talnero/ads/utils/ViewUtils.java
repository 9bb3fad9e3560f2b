/*
 * Helpers for ad views: they reject repeat clicks with a timestamp kept in each view's tag, and
 * set a view's size or top margin through its layout params. Others report whether a Context's
 * Activity is finishing or destroyed, bind button text with HTML decoding, and shorten text to a
 * pixel width with "...". The last picks an ad drawable by adwall value.
 */
package com.talnero.ads.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.AdBannerView;
import com.talnero.ads.sharemob.views.TextProgress;

import video.watchit.R;

public class ViewUtils {
    public static boolean isRepeatClick(View view) {
        // A click within 1000 ms of the last accepted click on the same view counts as a repeat.
        return isWithinClickInterval(view, 1000);
    }

    private static boolean isWithinClickInterval(View v, long interval) {
        // 判断是否是重复点击
        try {
            // The time is stored on the view itself, so each view keeps its own timer; with no tag
            // yet the last time is 0 and the first click passes.
            Object tag = v.getTag(R.id.e_);
            long lastClickTime = 0;
            if (tag != null) {
                lastClickTime = (long) tag;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Math.abs also treats a clock that moved back by less than the interval as a repeat.
            if (Math.abs(currentTimeMillis - lastClickTime) < interval) {
                return true;
            }
            // Only accepted clicks update the time. Taps at 0, 600 and 1200 ms give accepted,
            // rejected (600 < 1000), and accepted (1200 - 0 >= 1000).
            v.setTag(R.id.e_, currentTimeMillis);
        } catch (Exception ignored) {
        }
        // Any failure in the check, such as a tag that is not a Long, counts as a first click.
        return false;
    }

    public static void setViewSize(View v, int width, int height) {
        // The view must already have layout params; the new width and height apply once
        // setLayoutParams triggers a relayout.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = width;
        lp.height = height;
        v.setLayoutParams(lp);
    }

    public static void setTopMargin(View v, int topMargin) {
        // The view's layout params must be MarginLayoutParams; the left, right and bottom margins
        // are kept as they are.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
        v.setLayoutParams(params);
    }

    /**
     * A null context counts as dead, and a context that is not an Activity never does. isDestroyed
     * exists only from API 17, so older devices check isFinishing alone, and any exception counts
     * as dead.
     */
    public static boolean isActivityDead(Context c) {

        if (c == null) {
            return true;
        }

        try {
            if (c instanceof Activity) {

                if (((Activity) c).isFinishing()) {
                    return true;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((Activity) c).isDestroyed()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    public static void bindProgressText(String btnText, TextProgress btnView) {
        if (btnView == null) {
            return;
        }
        if (TextUtils.isEmpty(btnText)) {
            btnView.setVisibility(View.GONE);
        } else {
            btnView.setVisibility(View.VISIBLE);
            // Only these three markers trigger HTML parsing. "&lt;b&gt;Go" shows as "<b>Go" in
            // plain text, while text without them, such as "A &amp; B", is shown literally.
            if (btnText.contains("<") || btnText.contains("&lt;") || btnText.contains("&#60;")) {
                btnView.setText(Html.fromHtml(btnText).toString());
            } else {
                btnView.setText(btnText);
            }
        }
    }

    public static String truncateText(Context context, String text, float textSize, float maxWidth) {
        if (text != null && !TextUtils.isEmpty(text)) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            if (maxWidth > 0.0F) {
                float textWidth = paint.measureText(text);
                if (textWidth > maxWidth) {
                    try {
                        // Assumes every character has the same width. For example, 20 characters
                        // measuring 200 px with a max of 100 give an average of 10, so floor(10) -
                        // 1 = 9 characters are kept before "...".
                        float avgCharWidth = textWidth / (float)text.length();
                        int showNumberOfChars = (int)Math.floor((double)(maxWidth / avgCharWidth)) - 1;
                        // When the count is not positive or not below the length, the text is left
                        // whole. The added "..." is not measured.
                        if (showNumberOfChars > 0 && showNumberOfChars < text.length()) {
                            text = text.substring(0, showNumberOfChars);
                            text = text + "...";
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return text;
    }

    public static int getAdDrawableRes(Object adObject) {
        if (adObject instanceof Ad) {
            // Uses the same mapping as AdLogoUtils.getAdIconRes: adwall 0 gives R.drawable.cr,
            // another value gives R.drawable.cv, and a non-Ad gives R.drawable.ek.
            int adwall = 0;
            if (adObject instanceof AdBannerView) {
                adwall = ((AdBannerView)adObject).getAdshonorData().getAdWall();
            } else if (adObject instanceof ShareMobAd) {
                adwall = ((ShareMobAd)adObject).getAdshonorData().getAdWall();
            }

            return adwall == 0 ? R.drawable.cr : R.drawable.cv;
        } else {
            return R.drawable.ek;
        }
    }

}
