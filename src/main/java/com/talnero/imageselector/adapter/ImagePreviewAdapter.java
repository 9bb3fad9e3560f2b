/*
 * Supplies ViewPager pages that each show one image in a zoomable PhotoView, with a loading
 * spinner until Glide finishes. Each page's view is its own key object: instantiateItem returns
 * it, isViewFromObject compares identity, and destroyItem removes it from the container.
 */
package com.talnero.imageselector.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.imageselector.bean.Image;
import com.talnero.photo.photoview.PhotoView;
import com.talnero.siplayer.component.view.PlayerLoadingView;

import java.io.File;
import java.util.List;

import video.watchit.R;

public class ImagePreviewAdapter extends PagerAdapter {
    private Activity activity;
    private List<Image> images;

    public ImagePreviewAdapter(Activity activity, List<Image> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; addView below gives it full size explicitly.
        View itemView = View.inflate(activity, R.layout.kn, null);
        PhotoView ivImg = itemView.findViewById(R.id.a2k);
        PlayerLoadingView playerLoadingView = (PlayerLoadingView) itemView.findViewById(R.id.eq);
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The spinner starts before the request, and ImageLoadListener stops it on success or on
        // failure.
        playerLoadingView.startLoading();
        RequestManager imageRequestManager = GlideContext.with(activity);
        RequestListener imageLoadListener = new ImageLoadListener(this, playerLoadingView);
        if (!TextUtils.isEmpty(images.get(position).path)) {
            // Any path starting with "http", which includes "https", is loaded as a URL string.
            // Every other path is loaded as a local file.
            if (images.get(position).path.startsWith("http")) {
                imageRequestManager.load(images.get(position).path).listener(imageLoadListener).into(ivImg);
            } else {
                imageRequestManager.load(new File(images.get(position).path)).listener(imageLoadListener).into(ivImg);
            }
        }
        return itemView;
    }
}
