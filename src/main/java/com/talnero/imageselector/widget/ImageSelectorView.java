/*
 * Shows selected images in a three-column grid that ends with an empty placeholder Image (one with
 * no path) while fewer than nine are shown. Tapping add checks storage permission, then opens the
 * picker activity, whose result comes back through onPickResult and replaces the list. Removal,
 * restore and list changes report the real images, without the placeholder, to the
 * SelectImageListener. When the user is sent to app settings after a denial, pendingPermission
 * records this so the lifecycle observer can open the picker on the next resume.
 */
package com.talnero.imageselector.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.imageselector.adapter.ImageSelectorAdapter;
import com.talnero.imageselector.bean.Image;
import com.talnero.imageselector.common.ImageSelectorActions;
import com.talnero.imageselector.common.SelectImageListener;
import com.talnero.imageselector.ui.ImageSelectorListActivity;
import com.talnero.imageselector.ui.ImageSelectorPreviewActivity;

import funu.StatsReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class ImageSelectorView extends FrameLayout implements ImageSelectorActions {
    /**
     * Request code given to the picker and matched in onPickResult; other codes are ignored.
     */
    private final int requestCode = 100;
    Context context;
    private List<Image> images;
    private RecyclerView recyclerView;
    private ImageSelectorAdapter adapter;
    private SelectImageListener selectListener;
    /**
     * Set by PermissionOkListener when the user is sent to app settings; read and reset on every
     * resume.
     */
    boolean pendingPermission = false;
    private String statsPrefix;
    private String statsSource;

    public ImageSelectorView(@NonNull FragmentActivity context) {
        this(context, null);
    }

    public ImageSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public ImageSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be a FragmentActivity, since it is cast to one to observe its lifecycle.
     */
    public ImageSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        images = new ArrayList<>();
        initRecyclerView();
        // The list starts empty, so this adds the single placeholder entry.
        ensurePlaceholder();
        ((FragmentActivity)this.context).getLifecycle().addObserver(new PermissionLifecycleObserver());
    }

    private void initRecyclerView() {
        View view = inflate(context, R.layout.xq, null);
        recyclerView = view.findViewById(R.id.alz);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
        adapter = new ImageSelectorAdapter(context, images, this);

        recyclerView.setAdapter(adapter);
        addView(view);
    }

    public void setStatsParams(String prefix, String source) {
        this.statsPrefix = prefix;
        this.statsSource = source;
    }

    @Override
    public void onAddClick() {
        // Without storage permission, the picker opens later, either from PermissionResultCallback
        // on grant or from the resume observer after the settings route.
        if(!com.talnero.core.utils.permission.PermissionsUtils.hasStoragePermission(context))
            com.talnero.core.utils.permission.PermissionsUtils.requestPermissions((Activity)context, com.talnero.core.utils.permission.PermissionsUtils.STORAGE_PERMISSIONS, new PermissionResultCallback(this));
        else
            launchImageList();

        // Reported on every click, whether or not permission was already held.
        reportAddImageClick();
    }

    private void reportAddImageClick() {
        ClickStatsBean statsBean = new ClickStatsBean(context);
        statsBean.pagePath = statsPrefix + "/addimg";
        statsBean.source = statsSource;
        StatsReporter.reportClick(statsBean);
    }

    final void launchImageList() {
        // Placeholders are dropped so the picker receives only images with a path.
        ArrayList<Image> placeHolderFree = new ArrayList<>();
        if(images != null && images.size() > 0)
            for(Image image : images)
                if(!TextUtils.isEmpty(image.path))
                    placeHolderFree.add(image);

        ImageSelectorListActivity.startForResult((Activity)context, statsSource, statsPrefix, placeHolderFree,requestCode);

    }

    @Override
    public void onImageRemoved(int index) {
        // Out-of-range indexes are ignored.
        if(images != null && images.size() > index) {
            images.remove(index);
            adapter.notifyItemRemoved(index);
            // A placeholder is appended only when the last entry is a real image. A full list of
            // nine becomes eight images plus one placeholder, and a list that already ends in a
            // placeholder does not get a second one.
            if (images.size() < 9 && !TextUtils.isEmpty(images.get(images.size() - 1).path))
                images.add(new Image());

            adapter.notifyItemRangeChanged(index, adapter.getItemCount());

            adapter.notifyDataSetChanged();

            if (selectListener != null)
                selectListener.onSelectChanged(getSelectedImage());
        }
    }

    @Override
    public void onImagePreview(int index) {
        ImageSelectorPreviewActivity.startPreview(context, getRealImageList(), index, true);
    }

    public void setImageList(List<Image> images) {
        // Null or empty input is ignored, so this cannot clear the list. Otherwise the list is
        // replaced and a placeholder appended if fewer than nine images remain.
        if(images != null && images.size()>0) {
            if (this.images != null && this.images.size() > 0)
                this.images.clear();
            if (this.images != null)
                this.images.addAll(images);
            if (this.images.size() < 9)
                this.images.add(new Image());
            adapter.notifyDataSetChanged();
            if (selectListener != null)
                selectListener.onSelectChanged(getSelectedImage());
        }
    }

    public void saveState(Bundle savedInstanceState) {
        // The list is saved together with its placeholder; an empty list is not saved.
        if(images != null && images.size() > 0)
            savedInstanceState.putSerializable("mImageList", (Serializable) images);
    }

    public void restoreState(Bundle savedInstanceState) {
        Serializable data  = savedInstanceState.getSerializable("mImageList");
        if(data != null) {
            // The restored list replaces the field, so a new adapter is built on it and bound,
            // since the previous adapter still refers to the old list.
            images = (List<Image>) data;
            adapter = new ImageSelectorAdapter(context, images, this);
            recyclerView.setAdapter(adapter);
            if (selectListener != null)
                selectListener.onSelectChanged(getSelectedImage());
        }

    }

    public void onPickResult(int reqCode, int resCode, Intent data) {
        if (reqCode == requestCode) {
            if (resCode == Activity.RESULT_OK) {
                // The picker returns its selection under the imageSelectList extra.
                List<Image> imageArray = (List<Image>)data.getSerializableExtra("imageSelectList");
                setImageList(imageArray);
            }
        }
    }


    private List<Image> getRealImageList() {
        List<Image> imageList = new ArrayList<>();
        if(images != null && images.size() > 0) {
            // Only a trailing placeholder is dropped; a full list of nine has none, so it is
            // copied as is.
            if(TextUtils.isEmpty(images.get(images.size() - 1).path)) {
                imageList.addAll(images);
                imageList.remove(images.size() - 1);
            }else
                imageList.addAll(images);
        }
        return imageList;
    }

    public List<Image> getSelectedImage() {
        return getRealImageList();
    }

    public void setSelectImage(List<Image> images) {
        setImageList(images);
    }

    public void setSelectImageListener(SelectImageListener listener) {
        selectListener = listener;
    }

    private void ensurePlaceholder() {
        if(images.size() < 9 )
            images.add(new Image());
        adapter.notifyDataSetChanged();
    }

    class PermissionLifecycleObserver implements LifecycleObserver {

        @SuppressWarnings({"unused"})
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume() {

            // The flag is cleared on every resume, so returning from settings without granting the
            // permission does not retry later.
            if (pendingPermission && com.talnero.core.utils.permission.PermissionsUtils.hasStoragePermission(context)) {
                launchImageList();
            }
            pendingPermission = false;
        }


    }
}
