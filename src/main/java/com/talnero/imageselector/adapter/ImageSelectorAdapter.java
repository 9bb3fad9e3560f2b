/*
 * Shows the chosen images in a RecyclerView, where an entry with an empty path becomes the add
 * tile. Taps go to the ImageSelectorActions listener through three helper classes:
 * AddClickListener for the add tile, ItemClickListener with the bound position for preview, and
 * CancelClickListener with the holder for removal. The list is kept by reference and the adapter
 * sends no change notices of its own, so whoever changes the list must notify it.
 */
package com.talnero.imageselector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.imageselector.bean.Image;
import com.talnero.imageselector.common.ImageSelectorActions;

import java.io.File;
import java.util.List;

import video.watchit.R;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ViewHolder> {

    private Context mContext;
    private List<Image> mList;

    /**
     * Package-visible so the click listener classes can read it. It may be null, and each listener
     * checks for that.
     */
    ImageSelectorActions mListener;

    public ImageSelectorAdapter(Context context,List<Image> list,ImageSelectorActions listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // An image without a path is the "add" entry
        if (TextUtils.isEmpty(mList.get(position).path)) {
            holder.rlImageAdd.setVisibility(View.VISIBLE);
            holder.rlImage.setVisibility(View.GONE);
        } else {
            holder.rlImageAdd.setVisibility(View.GONE);
            holder.rlImage.setVisibility(View.VISIBLE);
            File file = new File(mList.get(position).path);
            GlideContext.with(mContext).load(file).into(holder.ivImage);
        }

        // All three listeners are set on every bind, whichever tile is visible.
        holder.rlImageAdd.setOnClickListener(new AddClickListener(this));
        // Removal uses the holder's current position, but preview uses the position fixed here at
        // bind time.
        holder.rlImage.setOnClickListener(new ItemClickListener(this, position));
        holder.btnCancel.setOnClickListener(new CancelClickListener(this, holder));

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout's root layout attributes are not applied to the
        // item.
        View v = LayoutInflater.from(mContext).inflate(R.layout.kl, null);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlImageAdd;
        private final ImageView ivImageAdd;
        private final RelativeLayout rlImage;
        private final Button btnCancel;
        private final ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            rlImageAdd = itemView.findViewById(R.id.ani);
            ivImageAdd = itemView.findViewById(R.id.a2l);
            rlImage = itemView.findViewById(R.id.anh);
            btnCancel = itemView.findViewById(R.id.g4);
            ivImage = itemView.findViewById(R.id.a2k);
        }
    }
}
