/*
 * Feeds a RecyclerView grid of images whose entry at position 0 is a camera tile, and holds the
 * selection that the click listener classes read and change. mList is the shown list, mSelectImage
 * holds picked images in pick order, and mListNoCamera is scratch space that PreviewClickListener
 * refills. Binding attaches CameraClickListener, SelectClickListener and PreviewClickListener,
 * which use the package-visible fields directly. Selection changes report the count through
 * mCallback. Nine is the selection limit here and in both click listeners.
 */
package com.talnero.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.imageselector.bean.Image;
import com.talnero.imageselector.common.ImageSelectorContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {

    Context mContext;
    /**
     * Position 0 is always bound as the camera tile, so its element's data is never shown;
     * PreviewClickListener removes it before opening the preview.
     */
    List<Image> mList;
    List<Image> mListNoCamera;
    /**
     * Order matters: an image's index here plus one is the number on its badge.
     */
    List<Image> mSelectImage;

    ImageSelectorContract.ImageSelectorListListener mCallback;

    public ImageListAdapter(Context context,List<Image> list) {
        this.mContext = context;
        // The caller's list is kept as given, so the caller can change it and then call
        // refreshData to redraw.
        this.mList = list;
        mListNoCamera = new ArrayList<>();
        mSelectImage = new ArrayList<>();
    }

    /**
     * Keeps only the selected images still found in mList, in their old order, using Image
     * equality through contains. For example, a selection of [A, B, C] where B has left mList
     * becomes [A, C].
     */
    private void filterData() {
        if (mSelectImage != null && mSelectImage.size() > 0){
            List<Image> imageList = new ArrayList<>();
            for (Image image : mSelectImage){
                if (mList.contains(image)){
                    imageList.add(image);
                }
            }
            mSelectImage.clear();
            mSelectImage.addAll(imageList);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<Image> getSelectedImage(){
        return mSelectImage;
    }

    public void refreshData(){
        // The callback gets the count after filterData runs, including when the selection is
        // empty.
        filterData();
        if(mCallback != null && mSelectImage != null){
            mCallback.onImageSelected(mSelectImage.size());
        }
        notifyDataSetChanged();
    }

    public void setImageSelectorListListener(ImageSelectorContract.ImageSelectorListListener listener){
        mCallback = listener;
    }

    /**
     * Replaces the selection with the given images, but a null or empty list leaves the current
     * selection in place. Nothing is redrawn or pruned here; refreshData does both.
     */
    public void updateSelectData(List<Image> list){
        if (list != null && list.size() > 0){
            if (mSelectImage.size() > 0){
                mSelectImage.clear();
            }
            mSelectImage.addAll(list);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first item is the camera entry
        if (position == 0) {
            holder.rlImageCamera.setVisibility(View.VISIBLE);
            holder.rlImage.setVisibility(View.GONE);
            // A new listener is attached on every bind, so a recycled holder never keeps a
            // listener from its previous position.
            holder.rlImageCamera.setOnClickListener(new CameraClickListener(this));
        } else {
            holder.rlImageCamera.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.VISIBLE);
            // Grid entries are loaded as local files, unlike the preview, which also accepts URLs.
            File file = new File(mList.get(position).path);
            GlideContext.with(mContext).load(file).into(holder.ivImage);
            if (mSelectImage.contains(mList.get(position))) {
                holder.btnImageNum.setSelected(true);
                // The badge shows the 1-based pick order; the image picked second shows "2".
                holder.btnImageNum.setText(String.valueOf(mSelectImage.indexOf(mList.get(position)) + 1));
            } else {
                holder.btnImageNum.setSelected(false);
                holder.btnImageNum.setText(null);
            }
            // At exactly nine selected, the overlay appears only on tiles not yet picked. Picked
            // tiles keep it hidden so they can still be deselected.
            if (mSelectImage.size() == 9) {
                if (!mSelectImage.contains(mList.get(position))) {
                    holder.ivCantSelectBg.setVisibility(View.VISIBLE);
                } else {
                    holder.ivCantSelectBg.setVisibility(View.GONE);
                }
            } else {
                holder.ivCantSelectBg.setVisibility(View.GONE);
            }
            // Both listeners keep the position given at bind time until the tile is bound again.
            holder.rlImageNum.setOnClickListener(new SelectClickListener(this, position, holder));
            holder.rlImage.setOnClickListener(new PreviewClickListener(this, position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout attributes are not applied to the
        // item.
        View v = LayoutInflater.from(mContext).inflate(R.layout.km, null);
        return new ViewHolder(v);
    }

    /**
     * btnImageNum is package-visible because SelectClickListener toggles its selected state
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlImageCamera;
        private final ImageView ivImage;
        private final RelativeLayout rlImage;
        final Button btnImageNum;
        private final RelativeLayout rlImageNum;
        private final ImageView ivCantSelectBg;

        public ViewHolder(View itemView) {
            super(itemView);
            rlImageCamera = itemView.findViewById(R.id.anj);
            rlImage = itemView.findViewById(R.id.anh);
            ivImage = itemView.findViewById(R.id.a2k);
            rlImageNum = itemView.findViewById(R.id.ank);
            btnImageNum = itemView.findViewById(R.id.g5);
            ivCantSelectBg = itemView.findViewById(R.id.a2j);
        }
    }
}
