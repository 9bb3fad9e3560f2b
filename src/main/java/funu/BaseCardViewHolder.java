/*
 * Base view holder for an ad card. The constructor looks up the card's icon, text, media,
 * ad-choice and layout views in the inflated item, and subclasses fill them through bindAd and
 * bindContent. bindData binds the ad, then hides the info row and bottom bar when all the views
 * they hold are gone. A failure in bindData, or while content is rebound on release, collapses the
 * item to zero height. Only a bindData failure is also reported, together with the ad.
 */
package funu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.ui.widget.RoundRectFrameLayout;

import video.watchit.R;

abstract class BaseCardViewHolder extends AdCardHolder2 {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView extraView;
    public ImageView logoView;
    public RoundRectFrameLayout mediaContainer;
    public FrameLayout adChoicesContainer;
    public FrameLayout overlayContainer;
    public LinearLayout bodyLayout;
    protected View clickArea;
    /**
     * This initializer runs after the superclass constructor returns, which is why it can already
     * read itemView.
     */
    private FrameLayout adContainer = itemView.findViewById(R.id.ao_);
    private LinearLayout infoLayout;
    private RelativeLayout bottomLayout;

    protected BaseCardViewHolder(ViewGroup group, String viewType) {
        super(group, viewType);
        iconView = itemView.findViewById(R.id.a01);
        bodyLayout = itemView.findViewById(R.id.a07);
        titleView = itemView.findViewById(R.id.awr);
        descView = itemView.findViewById(R.id.h8);
        extraView = itemView.findViewById(R.id.aaf);
        logoView = itemView.findViewById(R.id.n8);
        mediaContainer = itemView.findViewById(R.id.alv);
        adChoicesContainer = itemView.findViewById(R.id.n5);
        overlayContainer = itemView.findViewById(R.id.j1);

        infoLayout = itemView.findViewById(R.id.ax9);
        clickArea = itemView.findViewById(R.id.bn);
        bottomLayout = itemView.findViewById(R.id.tk);
        itemView.findViewById(R.id.tj).setVisibility(View.VISIBLE);
    }

    /**
     * The bottom bar stays visible while any of the title, icon, description or extra text is not
     * GONE; an INVISIBLE child still counts as shown.
     */
    private void updateBottomVisibility() {
        if (titleView.getVisibility() == View.GONE && iconView.getVisibility() == View.GONE
                && descView.getVisibility() == View.GONE && extraView.getVisibility() == View.GONE) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as the bottom bar but without extraView, so extra text alone does not keep the
     * info row visible.
     */
    private void updateInfoVisibility() {
        if (titleView.getVisibility() == View.GONE && iconView.getVisibility() == View.GONE
                && descView.getVisibility() == View.GONE) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ch, parent, false);
    }

    @Override
    public void release() {
        super.release();
        // A failure here passes a null ad, so the item collapses but nothing is reported.
        try {
            bindContent();
        } catch (Exception e) {
            showLoadError(e, null);
        }
    }

    @Override
    public void bindData(String moduleName, AdObject adObject) {
        try {
            bindAd(adObject);
            // Must run after bindAd, because it reads the visibility bindAd left on each child.
            updateInfoVisibility();
            updateBottomVisibility();
        } catch (Throwable throwable) {
            showLoadError(throwable, adObject);
        }
    }

    private void showLoadError(Throwable throwable, AdObject adObject) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Zero height keeps the item in the list while it takes no space; the item must already
        // have layout params.
        layoutParams.height = 0;
        itemView.setLayoutParams(layoutParams);
        if (adObject != null) {
            AdErrorReporter.report(itemView.getContext(), adObject, this.getClass().getSimpleName(), throwable);
        }
    }

    /**
     * 绑定实际的content
     */
    abstract void bindContent();

    /**
     * Subclasses fill the views from the ad here; anything thrown makes bindData collapse the
     * card.
     */
    abstract void bindAd(AdObject adObject);
}
