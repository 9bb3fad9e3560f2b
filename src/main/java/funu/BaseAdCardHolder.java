/*
 * Base holder for an inflated ad card. The constructor looks up the child views, subclasses fill
 * them for each ad, and the holder then hides the text block or footer bar when all of their
 * contents are gone. bindData runs fillAdContent and then the two visibility checks, while release
 * runs the base release and then bindContent. A failure in either path collapses the card to zero
 * height, and only the bindData path, which has the ad, reports the error.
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

abstract class BaseAdCardHolder extends AdCardHolder2 {
    private FrameLayout rootFrame;
    public TextView titleView;
    public TextView subtitleView;
    public TextView footerTextView;
    public ImageView iconView;
    public LinearLayout infoLayout;
    public ImageView closeIcon;
    public RoundRectFrameLayout mediaContainer;
    public FrameLayout adContainer;
    public FrameLayout choiceContainer;
    private RelativeLayout textBlock;
    protected View mediaOverlay;
    private RelativeLayout footerBar;

    protected BaseAdCardHolder(ViewGroup parent, String viewType) {
        super(parent, viewType);

        rootFrame = (FrameLayout) itemView.findViewById(R.id.ao_);
        iconView = (ImageView) itemView.findViewById(R.id.a01);
        infoLayout = (LinearLayout) itemView.findViewById(R.id.a07);
        titleView = (TextView) itemView.findViewById(R.id.awr);
        subtitleView = (TextView) itemView.findViewById(R.id.h8);
        footerTextView = (TextView) itemView.findViewById(R.id.aaf);
        closeIcon = (ImageView) itemView.findViewById(R.id.n8);
        mediaContainer = (RoundRectFrameLayout) itemView.findViewById(R.id.alv);
        adContainer = (FrameLayout) itemView.findViewById(R.id.n5);
        choiceContainer = (FrameLayout) itemView.findViewById(R.id.j1);
        textBlock = (RelativeLayout) itemView.findViewById(R.id.ax9);
        mediaOverlay = itemView.findViewById(R.id.bn);
        footerBar = (RelativeLayout) itemView.findViewById(R.id.tk);

        // The view with id tj is forced visible on every new holder, whatever its layout default
        // is.
        itemView.findViewById(R.id.tj).setVisibility(View.VISIBLE);
    }

    /**
     * The text block is hidden only when title, icon and subtitle are all GONE; INVISIBLE counts
     * as shown because only GONE is checked.
     */
    private void updateTextBlockVisibility() {
        if (titleView.getVisibility() == View.GONE && iconView.getVisibility() == View.GONE
                && subtitleView.getVisibility() == View.GONE) {
            textBlock.setVisibility(View.GONE);
        } else {
            textBlock.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as the text block, but the footer text must also be GONE before the footer bar is
     * hidden.
     */
    private void updateFooterVisibility() {
        if (titleView.getVisibility() == View.GONE && iconView.getVisibility() == View.GONE
                && subtitleView.getVisibility() == View.GONE
                && footerTextView.getVisibility() == View.GONE) {
            footerBar.setVisibility(View.GONE);
        } else {
            footerBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ci, viewGroup, false);
    }

    /**
     * 抽象方法：用于子类填充广告内容
     */
    abstract void fillAdContent(AdObject ad);

    @Override
    public void release() {
        super.release();
        try {
            // Runs after the base release; an exception here collapses the card but is not
            // reported, because no ad is passed to showError.
            bindContent();
        } catch (Exception e) {
            showError(e, null);
        }
    }

    abstract void bindContent();

    @Override
    public void bindData(String viewType, AdObject ad) {
        try {
            fillAdContent(ad);

            // Visibility is recomputed only after the subclass has set each child's visibility in
            // fillAdContent.
            updateTextBlockVisibility();
            updateFooterVisibility();
        } catch (Throwable e) {
            showError(e, ad);
        }
    }

    private void showError(Throwable throwable, AdObject adObject) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Zero height removes the card from layout without detaching it; the existing params
        // object is changed in place, so the item must already have layout params.
        params.height = 0;
        itemView.setLayoutParams(params);
        // 有广告对象时上报错误数据
        if (adObject != null) {
            AdErrorReporter.report(itemView.getContext(), adObject, getClass().getSimpleName(), throwable);
        }
    }

}
