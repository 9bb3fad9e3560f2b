/*
 * Stacks two images, each inside an AdRevealView, and animates from the top image to the bottom
 * one as a progress value moves between 0 and 1. loadImages starts both loads, and each listener
 * sets its own loaded flag; updateProgress ignores progress until both flags are set. style picks
 * the effect: 1 fades the top view, 2 slides the bottom view down into place, and 3 drives a
 * reveal on whichever view swapped selects.
 */
package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnero.ads.utils.ImageLoader;

import java.util.List;

import video.watchit.R;

public class AdSlideLayout extends FrameLayout {

    private Context context;

    ImageView topImage, bottomImage;//上面的图,下面的图
    boolean topLoaded = false, bottomLoaded = false; // 顶部和底部的图片是否加载完成
    private int style = 1; // 顶部动画的显示类型
    private AdRevealView topRevealView, bottomRevealView; // 顶部reveal的view 底部reveal的view

    /**
     * Style 2 begins with the bottom view shifted up by its full height, which matches progress 0;
     * this needs the view already laid out, since getHeight returns 0 before layout.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 2) {
            bottomRevealView.setTranslationY(-bottomRevealView.getHeight());
        }
    }

    private boolean isReady() {
        return topLoaded && bottomLoaded;
    }

    public AdSlideLayout(Context context) {
        super(context, null);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.em, this);
        topRevealView = (AdRevealView) findViewById(R.id.c4);
        bottomRevealView = (AdRevealView) findViewById(R.id.c3);
        topImage = (ImageView) findViewById(R.id.bv);
        bottomImage = (ImageView) findViewById(R.id.bu);
        bottomImage.setVisibility(VISIBLE);
    }


    /**
     * images needs at least two entries: index 0 goes to the top image, which shows a placeholder
     * colour while loading, and index 1 goes to the bottom image.
     */
    public void loadImages(List<String> images) {
        ImageLoader.loadWithPlaceholder(getContext(), images.get(0), topImage, R.color.bp, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded() {
                topLoaded = true;
            }
        });
        ImageLoader.loadWithListener(getContext(), images.get(1), bottomImage, new ImageLoader.LoadListener() {
            @Override
            public void onLoaded() {
                bottomLoaded = true;
            }
        });
    }

    /**
     * Used by style 3 only: it is set once progress is exactly 1 and cleared once it is exactly 0,
     * so the return sweep animates the top view.
     */
    private boolean swapped = false;

    public void updateProgress(float progress) {
        if (!isReady()) {
            return;
        }
        switch (style) {
            case 1:
                // For example, progress 0.3 gives the top view alpha 0.7.
                topRevealView.setAlpha(1 - progress);
                break;
            case 2:
                bottomRevealView.bringToFront();
                // For example, height 800 and progress 0.25 give translationY -600; at progress 1
                // the view sits in place.
                bottomRevealView.setTranslationY((int) (-bottomRevealView.getHeight() * (1 - progress)));
                break;
            case 3:
                if (swapped) {
                    topRevealView.bringToFront();
                    // After a full sweep the top view comes to the front and its reveal runs
                    // backwards as 1 - progress; the first two arguments are a quarter of the
                    // bottom view's width and height.
                    topRevealView.setReveal(bottomRevealView.getWidth() / 4, bottomRevealView.getHeight() / 4, 0, bottomRevealView.getWidth());
                    topRevealView.updateReveal(1 - progress);
                } else {
                    bottomRevealView.bringToFront();
                    // Before the sweep completes the bottom view is in front and its reveal
                    // follows progress; with a top view width of 400 the first argument is 400 -
                    // 100 = 300.
                    bottomRevealView.setReveal(topRevealView.getWidth() - topRevealView.getWidth() / 4, topRevealView.getHeight() - topRevealView.getHeight() / 4, 0, topRevealView.getWidth());
                    bottomRevealView.updateReveal(progress);
                }
                // Exact float checks: swapped changes only when the caller passes exactly 1 or
                // exactly 0.
                if (progress == 1) {
                    swapped = true;
                }
                if (progress == 0) {
                    swapped = false;
                }
                break;
        }
    }

}
