/*
 * Shows an image carousel: a ViewPager fills the frame, with a row of indicator dots along the
 * bottom. setImagesAndUrls appends images and click URLs, creates the adapter once, rebuilds one
 * dot per image and starts a timer that advances the pager every 5000 ms. When a page is selected,
 * every dot is dimmed, the dot for that position is lit and the timer restarts, so a manual swipe
 * pushes back the next automatic advance. The adapter maps pager positions onto the lists by
 * modulo, which lets more than two images scroll forward without end.
 */
package com.talnero.ads.sharemob.landing;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import video.watchit.R;

public class GalleryView extends FrameLayout {
    
    /**
     * Dots match the images one for one and in the same order, and are indexed by pager position
     * modulo their count.
     */
    List<View> dotViews;
    int currentPosition;
    /**
     * When true, the timer keeps rescheduling itself but skips the page advance.
     */
    boolean scrollPaused;
    List<ImageView> imageViews;
    private List<String> imageUrls;
    private Runnable autoScrollRunnable;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static int autoScrollInterval = 5000;
    ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public GalleryView(Context context) {
        super(context);
        imageViews = new ArrayList();
        imageUrls = new ArrayList();
        dotViews = new ArrayList();
        scrollPaused = false;
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                GalleryView.this.currentPosition = position;
                GalleryView.this.postInvalidate();
                Iterator iterator = GalleryView.this.dotViews.iterator();

                while(iterator.hasNext()) {
                    View dot = (View)iterator.next();
                    dot.setAlpha(0.3F);
                }

                if(GalleryView.this.dotViews.size() != 0) {
                    // Position is modulo the dot count. For example, with 3 images, pager position
                    // 7 lights dot 1.
                    GalleryView.this.dotViews.get(position % GalleryView.this.dotViews.size()).setAlpha(1.0F);
                    GalleryView.this.restartAutoScroll();
                }
            }
        };
        this.initViews();
    }

    private void initViews() {
        // -1 is MATCH_PARENT for both dimensions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.viewPager = new ViewPager(this.getContext());
        this.addView(this.viewPager, params);
        this.indicatorLayout = new LinearLayout(this.getContext());
        this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.indicatorLayout.setGravity(Gravity.CENTER);
        params = new FrameLayout.LayoutParams(-1, this.getResources().getDimensionPixelSize(R.dimen.ir));
        // 80 is Gravity.BOTTOM, so the dot row sits at the bottom edge of the frame.
        params.gravity = 80;
        this.addView(this.indicatorLayout, params);
    }

    public void setImagesAndUrls(List<ImageView> images, List<String> urls) {
        // Items are appended, not replaced. The adapter holds these same list objects, so
        // notifyDataSetChanged sees the new items.
        this.imageViews.addAll(images);
        this.imageUrls.addAll(urls);
        if(this.viewPager.getAdapter() == null) {
            this.viewPager.setAdapter(new ViewPagerAdapter(this.imageViews, this.imageUrls, this.viewPager));
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        } else {
            this.viewPager.getAdapter().notifyDataSetChanged();
        }

        // Dots are rebuilt for the whole image list. Only the first starts fully opaque, so it
        // matches page 0.
        this.indicatorLayout.removeAllViews();
        this.dotViews.clear();

        for(int i = 0; i < this.imageViews.size(); ++i) {
            View dot = new View(this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.width = this.getResources().getDimensionPixelSize(R.dimen.md);
            params.height = this.getResources().getDimensionPixelSize(R.dimen.md);
            int margin = this.getResources().getDimensionPixelSize(R.dimen.kx);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            dot.setBackground(this.getResources().getDrawable(R.drawable.fl));
            if(i == 0) {
                dot.setAlpha(1.0F);
            } else {
                dot.setAlpha(0.3F);
            }

            this.dotViews.add(dot);
            this.indicatorLayout.addView(dot);
        }

        this.scrollPaused = false;
        this.restartAutoScroll();
    }

    final void restartAutoScroll() {
        // The previous runnable is removed before it is replaced, so only one self-reposting timer
        // chain is active at a time.
        this.removeCallbacks(this.autoScrollRunnable);
        this.autoScrollRunnable = new Runnable() {
            public void run() {
                if(!GalleryView.this.scrollPaused) {
                    GalleryView.this.viewPager.setCurrentItem(GalleryView.this.viewPager.getCurrentItem() + 1);
                }

                // Reposts itself even while paused, so scrolling resumes on the next tick once
                // scrollPaused is false.
                GalleryView.this.postDelayed(this, (long)GalleryView.autoScrollInterval);
            }
        };
        // With zero or one image no timer is started, and the gallery stays still.
        if(this.imageViews.size() > 1) {
            this.postDelayed(this.autoScrollRunnable, (long)autoScrollInterval);
        }

    }


    public class ViewPagerAdapter extends PagerAdapter {
        private List<ImageView> images;
        private List<String> listUrls;
        private ViewPager viewPager;

        public ViewPagerAdapter(List<ImageView> images, List<String> listUrls, ViewPager viewPager) {
            this.images = images;
            this.listUrls = listUrls;
            this.viewPager = viewPager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // With more than two pages the pager loops, so views are detached when they leave
            if(this.images.size() > 2) {
                ViewPager pager = this.viewPager;
                List list = this.images;
                // The view is found by position modulo size. With two or fewer images, views stay
                // attached here and are detached in instantiateItem instead.
                pager.removeView((View)list.get(position % this.images.size()));
            }

        }

        @Override
        public int getCount() {
            // Up to two images give their real count. Any other size reports Integer.MAX_VALUE,
            // so the pager can keep scrolling forward.
            return this.images != null && this.images.size() <= 2?this.images.size():2147483647;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Images and URLs are wrapped separately by modulo. For example, with 3 images and 2
            // URLs, position 4 gives image 1 and URL 0.
            ImageView imageView = this.images.get(position % this.images.size());
            // An empty URL list gives null, so that image gets no click listener.
            String url = this.listUrls.isEmpty() ? null : this.listUrls.get(position % this.listUrls.size());
            if(!TextUtils.isEmpty(url)) {
                imageView.setOnClickListener(new GalleryImageClickListener(this, url));
            }

            // With two or fewer pages the view may still be attached. A view with a parent cannot
            // be added again, so it is detached first.
            if(this.images.size() <= 2 && imageView.getParent() != null) {
                this.viewPager.removeView(imageView);
            }

            this.viewPager.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so a page matches only its own view.
            return view == object;
        }
    }
}
