/*
 * Popup that shows a promotional banner from a HomeActivityConfig as either a static image or a
 * Lottie animation. showBanner checks the show interval, starts loading the content and wires the
 * close and click handlers. The popup appears only once the load finishes, through
 * BannerImageListener or the Lottie listener, and both of them call onBannerShown and showAt. The
 * dismissed flag is shared with AutoDismissTask and the close button, and callers read it through
 * isDismissed.
 */
package com.renvelix.main.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.lang.AppContext;
import com.talnero.imageloader.ImageLoader;

import funu.BannerShowRecord;
import funu.HomeActivityConfig;
import funu.StatsReporter;

import video.watchit.R;

/**
 * type=0为图片，type=1为动画
 */
public class FloatingBannerPopup extends PopupWindow {

    /**
     * Package-visible so the click listeners can launch pages and build stats with it. showAt
     * shows the popup only when this is an Activity.
     */
    Context context;
    private View contentView;
    private ImageView image;
    private LottieAnimationView animationView;
    private ImageView closeButton;
    /**
     * Read by BannerImageListener and the Lottie callback to decide whether to set the background
     * when the banner appears.
     */
    boolean backgroundEnabled = true;
    boolean dismissed;

    public FloatingBannerPopup(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.as, null);
        image = contentView.findViewById(R.id.zl);
        animationView = contentView.findViewById(R.id.zn);
        closeButton = contentView.findViewById(R.id.zm);

        // Kept hidden until showBanner accepts an item.
        contentView.setVisibility(View.GONE);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
    }

    /**
     * Returns true when loading has started, not when the popup is visible. Returns false for a
     * null item, for a format-1 item without a .zip URL, or while the interval has not yet passed.
     */
    public boolean showBanner(final View view, final HomeActivityConfig item, com.bumptech.glide.RequestManager manager) throws Exception {
        if (item == null) {
            dismissed = true;
            return false;
        }

        contentView.setVisibility(View.VISIBLE);

        // The interval is in hours: with getInterval() at 24 and a last show at time T, the banner
        // can show only after T plus 86,400,000 ms.
        boolean canShow = BannerShowRecord.getLastShownTime() + item.getInterval() * 60 * 60 * 1000 < System.currentTimeMillis();
        if (canShow) {
            // Format 1 loads a Lottie zip from the URL; any other format loads an image.
            if (item.getFormat() == 1) {

                animationView.setVisibility(View.VISIBLE);
                animationView.setOnClickListener(new ShareEntryClickListener(this, item));
                if (!TextUtils.isEmpty(item.getImageUrl())
                        && item.getImageUrl().endsWith(".zip")) {
                    LottieCompositionFactory.fromUrl(AppContext.getContext(), item.getImageUrl())
                            .addListener(result -> {
                                animationView.setComposition(result);
                                animationView.playAnimation();

                                onBannerShown(item);

                                if (backgroundEnabled) {
                                    setBackgroundDrawable(ContextCompat.getDrawable(AppContext.getContext(), video.watchit.R.drawable.hc));
                                }
                                int height = AppContext.getContext().getResources().getDimensionPixelSize(video.watchit.R.dimen.mi);
                                showAt(view, Gravity.END | Gravity.BOTTOM, 0, height);
                            });
                } else {
                    dismissed = true;
                    return false;
                }

            } else {
                image.setVisibility(View.VISIBLE);

                BannerImageListener listener = new BannerImageListener(this, item, view);
                ImageLoader.load(manager, item.getImageUrl(), image, 0, false, null, listener);

                image.setOnClickListener(new BannerClickListener(this, item));
            }

            closeButton.setOnClickListener(v -> {
                dismissed = true;
                dismissBanner();

                ClickStatsBean clickStats = new ClickStatsBean(context);
                clickStats.path = "/share_home" + "/activity" + "/" + item.getId();
                clickStats.source = "close";
                StatsReporter.reportClick(clickStats);
            });

            setBackgroundDrawable(ContextCompat.getDrawable(AppContext.getContext(), video.watchit.R.drawable.hc));
            dismissed = false;
            return true;
        } else {
            dismissed = true;
            return false;
        }
    }

    public void showAt(View view, int gravity, int x, int y) {
        try {
            // Showing on a destroyed Activity is skipped, and any exception from showAtLocation is
            // swallowed, so the banner then stays hidden.
            if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                showAtLocation(view, gravity, x, y);
            }
        } catch (Exception e) {
        }
    }

    public void onBannerShown(HomeActivityConfig item) {

        // The delay is in seconds. -1 hides the close button, 0 shows it with no auto-close, and 5
        // shows it and posts AutoDismissTask after 5000 ms on a Handler for the calling thread.
        int delay = item.getDelay();
        if (delay == -1) {
            closeButton.setVisibility(View.GONE);
        } else if (delay == 0) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);

            new Handler().postDelayed(new AutoDismissTask(this), delay * 1000);
        }

        // The interval check in showBanner compares against the show time recorded here.
        BannerShowRecord.markShown();

        ClickStatsBean clickStats = new ClickStatsBean(context);
        clickStats.path = "/share_home" + "/activity" + "/" + item.getId();
        StatsReporter.reportShow(clickStats);
    }

    public void dismissBanner() {
        dismiss();
    }

}
