/*
 * Binds a LikeEntity into a list row that shows a thumbnail, a title, an optional duration, a type
 * label, and either a menu button or a check box, depending on edit mode. Subclasses supply the
 * duration text and the type label's text, color and background through four abstract methods.
 * Listener objects created once at construction handle row clicks, long clicks and menu clicks.
 * They read the holder's current data and edit flag at click time, so they stay correct across
 * rebinds.
 */
package com.talnero.like.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.imageloader.ImageLoader;
import com.talnero.like.ui.entity.LikeEntity;

import video.watchit.R;

public abstract class BaseLikeViewHolder extends BaseRecyclerViewHolder<LikeEntity>
                                         implements EditableHolder {

    protected TextView mResourceType;
    protected TextView mVideoName;
    /**
     * Package-visible so the click listeners can read it; it stays false until setIsEditable is
     * called.
     */
    boolean mIsEditable;
    ImageView mCheckView;
    private ImageView mVideoBg;
    private ImageView mMoreOperateView;
    private TextView mVideoTime;

    public BaseLikeViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.o4, requestManager);
        initView(itemView);
    }

    private void initView(View itemView) {
        mVideoBg       = itemView.findViewById(R.id.xk);
        mVideoName     = itemView.findViewById(R.id.xm);
        mMoreOperateView = itemView.findViewById(R.id.adq);
        mCheckView     = itemView.findViewById(R.id.xj);
        mVideoTime     = itemView.findViewById(R.id.xn);

        mResourceType = itemView.findViewById(R.id.xo);
        // Starts hidden; updateResourceTypeInfo sets its text, color and background on each bind
        // but never changes its visibility.
        mResourceType.setVisibility(View.GONE);

        setClickAction();
        setMenuAction();
    }

    private void loadContent(LikeEntity likeEntity) {
        mVideoName.setText(likeEntity.getTitle());
        String duration = getVideoDuration(likeEntity);
        // A null or empty duration from the subclass hides the time view, and any other text shows
        // it again, which matters when a recycled row had hidden it.
        if (TextUtils.isEmpty(duration)) {
            mVideoTime.setVisibility(View.GONE);
        } else {
            mVideoTime.setText(duration);
            mVideoTime.setVisibility(View.VISIBLE);
        }
        updateResourceTypeInfo(mResourceType, likeEntity);

        ImageLoader
                .loadImage(getRequestManager(), likeEntity.getId(), mVideoBg, R.color.mf);
    }

    private void setClickAction() {
        itemView.setOnClickListener(new ItemClickListener(this));
        itemView.setOnLongClickListener(new ItemLongClickListener(this));
    }

    private void setMenuAction() {
        mMoreOperateView.setOnClickListener(new MenuClickListener(this));
    }


    public View getMenuView() {
        return mMoreOperateView;
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        // Only stores the flag; the row changes only when updateCheckStatus runs or the row is
        // rebound.
        mIsEditable = isEditable;
    }

    @Override
    public void updateCheckStatus() {
        // Edit mode swaps the menu button for the check box; a selected entity shows R.drawable.mx
        // and an unselected one R.drawable.mv, the same mapping the click listeners use after a
        // toggle.
        if (mIsEditable) {
            mMoreOperateView.setVisibility(View.GONE);
            mCheckView.setVisibility(View.VISIBLE);
            boolean isSelected = getData().isSelected();
            int resId = isSelected ? R.drawable.mx : R.drawable.mv;
            mCheckView.setImageResource(resId);
        } else {
            mCheckView.setVisibility(View.GONE);
            mMoreOperateView.setVisibility(View.VISIBLE);
        }
    }

    protected void updateResourceTypeInfo(TextView mResourceType, LikeEntity likeEntity) {
        mResourceType.setText(getTypeText());
        mResourceType.setTextColor(getTypeTextColor());
        mResourceType.setBackgroundResource(getTypeBg());
    }

    @Override
    public void onBindViewHolder(LikeEntity likeEntity) {
        super.onBindViewHolder(likeEntity);
        loadContent(likeEntity);
        // Runs after loadContent so that a recycled row's check box and menu button match the
        // current edit flag.
        updateCheckStatus();
    }

    protected abstract String getVideoDuration(LikeEntity likeEntity);
    protected abstract int getTypeText();
    protected abstract int getTypeTextColor();
    protected abstract int getTypeBg();
}
