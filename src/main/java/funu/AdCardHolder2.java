/*
 * Abstract base for ad card views. The constructor builds the item view through the subclass's
 * createView. Callers then supply an ad id, a recycler view holder and a position provider.
 * Subclasses fill the view in bindData, and the shown and clicked hooks pass styling to
 * AdViewBinder.
 */
package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.ads.base.AdObject;
import com.talnero.base.holder.BaseRecyclerViewHolder;

public abstract class AdCardHolder2 {

    protected BaseRecyclerViewHolder<AdObject> viewHolder;
    protected String adId;
    protected String placement;
    protected Context context;
    protected View itemView;

    public AdCardHolder2(ViewGroup parent, String placement) {
        this.placement = placement;
        this.context = parent.getContext();
        // createView runs inside this superclass constructor, before subclass field initializers,
        // so implementations cannot rely on their own fields being set yet.
        itemView = createView(parent);
    }

    public void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }

    private PositionProvider positionProvider;

    public View getItemView() {
        return itemView;
    }

    public void release() {
        viewHolder = null;
        positionProvider = null;
    }

    /**
     * Gives 0 when no provider was set or after release dropped it, so 0 is both a real position
     * and the fallback.
     */
    public int getPosition() {
        if (positionProvider != null) {
            return positionProvider.getPosition();
        }
        return 0;
    }

    protected void onAdShown(AdObject adObject, View adView) {
        AdViewBinder.applyDefaultBorder(adObject, adView);
    }

    protected void onAdClicked(AdObject adObject, View adView) {
        AdViewBinder.applyMargins(adObject, adView);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setViewHolder(BaseRecyclerViewHolder<AdObject> viewHolder) {
        this.viewHolder = viewHolder;
    }

    public abstract View createView(ViewGroup parent);

    public abstract void bindData(String adId, AdObject adObject);

    public interface PositionProvider {
        int getPosition();
    }
}
