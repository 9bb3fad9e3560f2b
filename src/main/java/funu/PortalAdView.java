/*
 * A list card that shows a ShareMob native ad inside a portal view and feeds it scroll offsets.
 * The portal view is created lazily from the ad id, set up in the constructor, inflated in
 * createView and filled in bindData. bindData also registers the card with ViewGroupListenerHub,
 * whose position and scroll changes drive the offset math. release destroys the ad and unregisters
 * the card, and any bind or release error collapses the card to zero height.
 */
package funu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ScreenUtils;
import com.talnero.base.util.ViewGroupListenerHub;
import com.talnero.core.lang.AppContext;

import video.watchit.R;

public class PortalAdView extends AdCardHolder2 implements ViewGroupListenerHub.Listener {
    /**
     * The reference height used in place of the screen height for the top two positions;
     * updateOffsets sets it from the helper offset.
     */
    float initialHeight = 0;
    private ShareMobAd nativeAd;
    private int position;
    private PortalView portalView;
    private float headerHeight = 0;

    PortalAdView(ViewGroup parent, String adId) {
        super(parent, adId);
        getPortalView().init(this.context, this.itemView);
    }

    private PortalView getPortalView() {
        if (portalView == null) {
            // An empty id falls back to the one stored under key_new_home_detail_portal, and that
            // id then decides the portal type.
            if (TextUtils.isEmpty(adId)) {
                adId = (String) AppContext.get("key_new_home_detail_portal");
            }
            // Compared ignoring case; every other id, null included, gets ActionBarView2.
            if ("nested_home".equalsIgnoreCase(adId)
                    || "detail_recommend_list".equalsIgnoreCase(adId)) {
                portalView = new AdActionHost2(adId);
            } else {
                portalView = new ActionBarView2();
            }
        }
        return portalView;
    }

    private void updateOffsets() {
        float offset = context.getResources().getDimension(R.dimen.l_) + 
                context.getResources().getDimension(R.dimen.kr) + 
                StatusBarHelper.getStatusBarHeight(context);
        this.headerHeight = offset;
        // Runs only for adapter positions up to 1 while the hub's last position is 0. A card
        // already above the helper offset takes that offset as initialHeight; otherwise
        // OffsetUpdater is scheduled with 0 and 200.
        if (getPosition() <= 1) {
            if (this.position == 0) {
                if (StatusBarHelper.getScreenY(this.itemView) < StatusBarHelper.getInstance().getOffset()) {
                    this.initialHeight = StatusBarHelper.getInstance().getOffset();
                } else {
                    TaskBase.schedule(new OffsetUpdater(this), 0, 200);
                }
            }
        }
    }

    @Override 
    public void release() {
        super.release();
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            getPortalView().release();
        } catch (Exception e) {
            handleError(e, null);
        }
        ViewGroupListenerHub.getInstance().removeListener(this);
    }

    @Override 
    public View createView(ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(getPortalView().getLayoutRes(), parent, false);
    }

    @Override 
    public void bindData(String adId, AdObject adObject) {
        ViewGroupListenerHub.getInstance().addListener(this);
        try {
            // An ad of any other type is ignored, which leaves the card unbound but still
            // registered with the hub.
            if (adObject.getAd() instanceof ShareMobAd) {
                this.nativeAd = (ShareMobAd) adObject.getAd();
                this.itemView.setTag(adObject);
                getPortalView().bind(adObject, getPosition(), this.adId);
                updateOffsets();
            }
        } catch (Exception e) {
            handleError(e, adObject);
        }
    }

    private void handleError(Exception e, AdObject adObject) {
        ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
        layoutParams.height = 0;
        this.itemView.setLayoutParams(layoutParams);
        if (adObject != null) {
            AdErrorReporter.report(this.context, adObject, PortalAdView.class.getSimpleName(), e);
        }
    }

    @Override 
    public void onChanged(ViewGroup parent, int position) {
        // This is the hub's reported position, kept apart from getPosition(); updateOffsets checks
        // it for 0.
        this.position = position;
        getPortalView().onChanged(parent, position);
    }

    @Override 
    public void onChanged(ViewGroup parent, int offset, int totalOffset) {
        getPortalView().onChanged(parent, offset, totalOffset);
        float availableHeight = (ScreenUtils.getScreenHeight(this.itemView.getContext()) - headerHeight);
        float contentHeight = 0;
        
        // For the top two positions, stickyPos is initialHeight minus headerHeight. Below them, it
        // is the screen height minus the header and card heights; for example, screen 2000, header
        // 300 and card 500 give 1200.
        if (getPosition() <= 1) {
            availableHeight = initialHeight;
            contentHeight = headerHeight;
        } else {
            contentHeight = (float) this.itemView.getHeight();
        }
        
        float stickyPos = availableHeight - contentHeight;
        float screenY = StatusBarHelper.getScreenY(this.itemView) - headerHeight;
        
        // Lower cards update only once their header-relative top reaches stickyPos. A card at
        // screen y 1400 gives 1100, which is at most 1200, so it updates.
        if (getPosition() <= 1 || screenY <= stickyPos) {
            getPortalView().updateOffset(stickyPos, screenY, getPosition(), headerHeight);
        }
    }
}
