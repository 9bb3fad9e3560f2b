package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

import video.watchit.R;

/**
 * What a portal ad card shows: its layout, the ad's title, text, icon and picture, and its media,
 * which stays in place on the screen while the card scrolls past its sticky line, so the card opens
 * on it like a window.
 */
abstract class PortalView {
    Context context;
    View cardView;
    View mediaLayer;
    ShareMobAd ad;

    void init(Context context, View itemView) {
        this.context = context;
        this.cardView = itemView;
        this.mediaLayer = itemView.findViewById(R.id.portal_media);
    }

    abstract int getLayoutRes();

    /** Shows the loaded ad of the card at the position, for the feed named by portal. */
    void bind(AdObject adObject, int position, String portal) {
        ad = (ShareMobAd) adObject.getAd();
        ((TextView) cardView.findViewById(R.id.portal_title)).setText(ad.getTitle());
        ((TextView) cardView.findViewById(R.id.portal_body)).setText(ad.getContent());
        ImageLoader.load(context, ad.getIconUrl(), (ImageView) cardView.findViewById(R.id.portal_icon));
        ImageLoader.load(context, ad.getImageUrl(), (ImageView) cardView.findViewById(R.id.portal_picture));
        ad.markShown();
    }

    void release() {
        ad = null;
    }

    /** The list's item at the position is the card's. */
    void onChanged(ViewGroup parent, int position) {
    }

    /** The list scrolled by offset, to totalOffset. */
    void onChanged(ViewGroup parent, int offset, int totalOffset) {
    }

    /**
     * The card is at screenY below the header; once it has passed its sticky line stickyPos, its
     * media moves down by as much, so that it stays where the line is.
     */
    void updateOffset(float stickyPos, float screenY, int position, float headerHeight) {
        if (mediaLayer != null) {
            mediaLayer.setTranslationY(Math.max(0, stickyPos - screenY));
        }
    }
}
