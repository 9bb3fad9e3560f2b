/*
 * Base holder for native ad cards: it looks up its child views once, binds an ad by attaching
 * click and shown tracking to containers and letting subclasses fill the content, then hides the
 * text block and footer when all their views are gone. A failure while binding or releasing
 * collapses the card to zero height instead of propagating. Only binding failures are reported,
 * because only they have an ad.
 */
package funu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.ads.base.AdObject;
import com.lenovo.anyshare.widget.RectFrameLayout;
import com.talnero.ads.utils.AdLogoUtils;

import video.watchit.R;

abstract class AdViewHolder extends AdCardHolder2 {
    /**
     * Field initializers run after super(parent, portal) returns, so these lookups depend on
     * itemView being set by the superclass constructor.
     */
    public FrameLayout adChoicesContainer = ((FrameLayout) this.itemView.findViewById(R.id.a07));
    public TextView actionTextView = ((TextView) this.itemView.findViewById(R.id.aaf));
    public TextView bodyView = ((TextView) this.itemView.findViewById(R.id.h8));
    private FrameLayout contentContainer = ((FrameLayout) this.itemView.findViewById(R.id.ao_));
    public FrameLayout extraContainer = ((FrameLayout) this.itemView.findViewById(R.id.j1));
    public ImageView iconView = ((ImageView) this.itemView.findViewById(R.id.a01));
    public ImageView logoView = ((ImageView) this.itemView.findViewById(R.id.n8));
    public FrameLayout mediaContainer = ((FrameLayout) this.itemView.findViewById(R.id.n5));
    public RectFrameLayout mediaView = ((RectFrameLayout) this.itemView.findViewById(R.id.alv));
    private RelativeLayout textContainer = ((RelativeLayout) this.itemView.findViewById(R.id.ax9));
    public TextView titleView = ((TextView) this.itemView.findViewById(R.id.awr));

    protected View adView = this.itemView.findViewById(R.id.bn);
    private RelativeLayout viewContainer = ((RelativeLayout) this.itemView.findViewById(R.id.tk));

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Which layout is used depends on AdLogoUtils.alwaysTrue(); both inflate with attachToRoot
        // false, so the parent only supplies layout params.
        return AdLogoUtils.alwaysTrue() ? inflater.inflate(R.layout.cg, parent, false) : inflater.inflate(R.layout.cf, parent, false);
    }

    @Override
    public void release() {
        super.release();
        // Extra views are handled after the superclass release; a failure here collapses the card
        // with a null ad, so nothing is reported.
        try {
            bindExtraViews();
        } catch (Exception e) {
            collapseOnError(e, null);
        }
    }

    @Override
    public void bindData(String portal, AdObject ad) {
        try {
            // The content and media containers are registered for clicks and the root ad view for
            // shown tracking before bindContent runs. Both visibility updates must come after
            // bindContent, because they read the visibilities a subclass sets.
            onAdClicked(ad, this.contentContainer);
            onAdShown(ad, this.adView);
            onAdClicked(ad, this.mediaContainer);
            bindContent(ad);
            updateInfoVisibility();
            updateFooterVisibility();
        } catch (Throwable e) {
            collapseOnError(e, ad);
        }
    }

    abstract void bindContent(AdObject adObject);

    abstract void bindExtraViews();

    protected AdViewHolder(ViewGroup parent, String portal) {
        super(parent, portal);
        // Runs after the super constructor and the field lookups, making that view visible for
        // every subclass.
        this.itemView.findViewById(R.id.tj).setVisibility(View.VISIBLE);
    }

    /**
     * A zero height hides the row while keeping its place in the list; a report is sent only when
     * the ad is known.
     */
    private void collapseOnError(Throwable e, AdObject ad) {
        ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
        params.height = 0;
        this.itemView.setLayoutParams(params);
        if (ad != null) {
            AdErrorReporter.report(this.itemView.getContext(), ad, getClass().getSimpleName(), e);
        }
    }

    private void updateFooterVisibility() {
        // The footer is hidden only if all four views are GONE; INVISIBLE still counts as shown.
        // For example, a gone title, icon and button with a visible body keep the footer visible.
        if (this.titleView.getVisibility() == View.GONE && this.iconView.getVisibility() == View.GONE && this.bodyView.getVisibility() == View.GONE && this.actionTextView.getVisibility() == View.GONE) {
            this.viewContainer.setVisibility(View.GONE);
        } else {
            this.viewContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateInfoVisibility() {
        // Same test without the action button, so a card showing only its button hides the text
        // block but keeps the footer.
        if (this.titleView.getVisibility() == View.GONE && this.iconView.getVisibility() == View.GONE && this.bodyView.getVisibility() == View.GONE) {
            this.textContainer.setVisibility(View.GONE);
        } else {
            this.textContainer.setVisibility(View.VISIBLE);
        }
    }
}
