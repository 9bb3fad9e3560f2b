/*
 * Shows a list of ad images in a RecyclerView and sizes each cell from that image's own width and
 * height. A click passes through three steps. The holder's item view carries a
 * ViewHolderClickForwarder, which calls the holder's current ViewHolderClickListener.
 * onBindViewHolder sets that listener to an ItemPositionClickListener, which reports the bound
 * position to whatever was given to setOnItemClickListener.
 */
package com.talnero.ads.sharemob.landing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.ads.sharemob.internal.AdDetail;
import com.talnero.ads.utils.Dimens;
import com.talnero.ads.utils.ImageLoader;
import com.talnero.ads.utils.ViewUtils;

import java.util.List;

import video.watchit.R;

public class LandingScreenScropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AdDetail.ImageInfo> mImgInfos;

    public interface ViewHolderClickListener {
        void onHolderClick(RecyclerView.ViewHolder vh);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Package-visible so ItemPositionClickListener can read it at click time. It may be null.
     */
    ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        ViewHolderClickListener holderClickListener;
        /**
         * Created once with the holder and installed in the constructor. Rebinding only swaps
         * holderClickListener, so the view's click listener never changes.
         */
        private View.OnClickListener clickListener = new ViewHolderClickForwarder(this);

        public ImageViewHolder(View item) {
            super(item);
            itemView.setOnClickListener(clickListener);
            imageView = (ImageView) item.findViewById(R.id.a2x);
        }

        public void setHolderClickListener(ViewHolderClickListener listener) {
            holderClickListener = listener;
        }
    }

    public LandingScreenScropAdapter(List<AdDetail.ImageInfo> imgages) {
        this.mImgInfos = imgages;
    }

    private void setItemViewSize(RecyclerView.ViewHolder holder, int position) {
        int width = mImgInfos.get(position).width;
        int height = mImgInfos.get(position).height;
        // A zero width or height falls back to 530 by 354 before conversion.
        if (width == 0 || height == 0) {
            width = 530;
            height = 354;
        }
        // For example, a 400 by 300 image is halved to 200 and 150 before Dimens.toDp. The
        // fallback 530 by 354 becomes 265 by 177.
        ViewUtils.setViewSize(holder.itemView, getValuePx2Dp(width), getValuePx2Dp(height));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        setItemViewSize(holder, position);
        // onCreateViewHolder only ever returns ImageViewHolder, so this cast matches the holders
        // this adapter creates.
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Replacing the holder listener on each bind keeps clicks tied to the position shown now.
        imageViewHolder.setHolderClickListener(new ItemPositionClickListener(this, position));
        ImageView img = imageViewHolder.imageView;

        ImageLoader.load(img.getContext(), mImgInfos.get(position).getImageUrl(), img);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dx, parent, false);
        return new ImageViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return mImgInfos.size();
    }

    /**
     * transfer value px to value dp
     */
    public int getValuePx2Dp(int dpValue) {
        // The value -1 maps to WRAP_CONTENT and 720 maps to -1, which is MATCH_PARENT. Any other
        // value is halved with integer division and then converted, so 531 becomes toDp(265).
        if (dpValue == -1) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (dpValue == 720) {
            return -1;
        }
        return Dimens.toDp((dpValue / 2));
    }
}
