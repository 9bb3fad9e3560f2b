/*
 * Extends the operations view with a popup window that can be bound to a native ad. The
 * constructor builds the popup and gives it a dismiss listener that cancels any pending ad task.
 * setEnablePraiseAd turns the feature on by fetching an ad from the shared provider, or turns it
 * off by clearing the ad reference.
 */
package com.talnero.listplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.AdPopupWindow;

import funu.PraiseAdProvider;
import funu.TaskExecutor;

import video.watchit.R;

public class PraiseAdMediaItemOperationsView extends MediaItemOperationsView {

    protected AdPopupWindow praisePopup;
    protected ShareMobAd nativeAd;
    protected TaskExecutor.TaskCallback pendingAdTask;
    protected boolean enablePraiseAd = false;

    public PraiseAdMediaItemOperationsView(Context context) {
        this(context, null);
    }

    public PraiseAdMediaItemOperationsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PraiseAdMediaItemOperationsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPopup();
    }

    private void initPopup() {
        praisePopup = new AdPopupWindow(getContext(), 160.0F);
        praisePopup.setAnimationStyle(R.style.a3h);
        praisePopup.setOnDismissListener(new PraiseDismissListener(this));
    }

    public void setEnablePraiseAd(boolean enablePraiseAd) {
        this.enablePraiseAd = enablePraiseAd;
        if (this.enablePraiseAd) {
            setNativeAd(PraiseAdProvider.getInstance().getNativeAd());
        } else {
            // Only the field is cleared here; the popup is not touched and keeps the ad it was
            // last bound to.
            nativeAd = null;
        }
    }

    public void setNativeAd(ShareMobAd nativeAd) {
        this.nativeAd = nativeAd;
        // A null ad, as when the provider has none, is stored but not bound.
        if (nativeAd == null) {
            return;
        }
        praisePopup.bindController(nativeAd);
    }
}
