package com.talnero.ads.sharemob.landing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.ImageLoader;
import com.talnero.core.utils.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The views of an ad's landing page: the app's icon, name and description, the landing page's
 * pictures in a gallery (their links empty: a picture opens nothing), and the action button,
 * which shows the state of the app's download.
 */
public class LandPageViewControl {

    final Context context;
    final ShareMobAd ad;
    /** A landing page opened from the middle banner of a video landing page. */
    boolean isMiddle;
    final TextView actionView;
    final ProgressBar progressView;
    final WeakReference<Context> contextRef;
    /** The landing's video, where it has one, and whether it plays (the tick runs while it does). */
    VideoController videoController;
    boolean isPlaying;
    private final Runnable tick = new AutoScrollTask(this);
    /** Whether the ad's app is ready to install from the SDK's cache, or injected: no auto-download then. */
    boolean placementReady;
    boolean injected;

    /** Plays the landing's video from position (ms; -1 where it stopped). */
    interface VideoController {
        void play(int position);
    }

    public LandPageViewControl(Context context, View root, ShareMobAd ad) {
        this.context = context;
        this.contextRef = new WeakReference<>(context);
        this.ad = ad;
        ImageLoader.load(context, ad.getIconUrl(), (ImageView) root.findViewById(R.id.sad_landing_icon));
        ((TextView) root.findViewById(R.id.sad_landing_title)).setText(ad.getTitle());
        ((TextView) root.findViewById(R.id.sad_landing_content)).setText(ad.getContent());
        AdData.LandingPage landingPage = ad.getLandingPage();
        List<ImageView> pictures = new ArrayList<>();
        List<String> links = new ArrayList<>();
        for (String url : landingPage == null ? new ArrayList<String>() : landingPage.getImageUrls()) {
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(context, url, picture);
            pictures.add(picture);
            links.add("");
        }
        if (!pictures.isEmpty()) {
            GalleryView gallery = new GalleryView(context);
            ((ViewGroup) root.findViewById(R.id.sad_landing_pictures)).addView(gallery,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gallery.setImagesAndUrls(pictures, links);
        }
        progressView = root.findViewById(R.id.sad_landing_progress);
        actionView = root.findViewById(R.id.wu);
        if (ad.isComingApp()) {
            actionView.setText(R.string.c3);
        } else {
            actionView.setText(TextUtils.isEmpty(ad.getButtonText()) ? context.getString(R.string.c6) : ad.getButtonText());
        }
        actionView.setOnClickListener(new ThrottledClickListener(this));
        // The page's close view (wy) sits above root on the video landing page.
        root.getRootView().findViewById(R.id.wy).setOnClickListener(new LandPageClickListener(this));
    }

    /** Runs the video's tick (AutoScrollTask) after delay ms; it runs again while the video plays. */
    static void scheduleTask(LandPageViewControl control, long delay) {
        control.actionView.removeCallbacks(control.tick);
        control.actionView.postDelayed(control.tick, delay);
    }

    /** Where the landing was opened from: the middle banner of a video landing, or a landing page. */
    String getSourceType() {
        return isMiddle ? "middle" : "landpage";
    }

    /** Closes the landing page. */
    void close() {
        actionView.removeCallbacks(tick);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static boolean isAppInstalled(Context context, ShareMobAd ad) {
        return ad != null && PackageUtils.isInstalled(context, ad.getPackageName());
    }

    /**
     * Shows a step of the download under id on the button, when it is this ad's: started (1),
     * progress (3, 22), paused (5, 24), done (7, 21) or the app installed (23); the video landing
     * page names the download by its key, the same id.
     */
    public void updateStatus(String key, int status, long totalSize, long completedSize) {
        updateDownloadStatus(key, status, totalSize, completedSize);
    }

    public void updateDownloadStatus(String id, int status, long totalSize, long completedSize) {
        if (id == null || !id.equals(ad.getDownloadId())) {
            return;
        }
        switch (status) {
            case 1:
            case 3:
            case 22:
                int percent = totalSize > 0 ? (int) (completedSize * 100 / totalSize) : 0;
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(percent);
                actionView.setText(context.getString(R.string.sad_landing_downloading, percent));
                break;
            case 5:
            case 24:
                actionView.setText(R.string.c5);
                break;
            case 7:
            case 21:
                progressView.setProgress(100);
                actionView.setText(R.string.c8);
                break;
            case 23:
                progressView.setVisibility(View.GONE);
                actionView.setText(R.string.c9);
                break;
            default:
                break;
        }
    }
}
