/*
 * Binds a LikeEntity as a group header that shows a LikeGroup's date label and, in edit mode, a
 * check box. Unlike the row holders, it inflates its own layout and takes no RequestManager. Each
 * bind attaches a new GroupCheckClickListener tied to that entity, so a click on the check area
 * toggles the entity that was bound last.
 */
package com.talnero.like.ui.viewholder;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeGroup;

import video.watchit.R;

public class GroupViewHolder extends BaseRecyclerViewHolder<LikeEntity>
                             implements EditableHolder {

    ImageView mCheckView;
    private View mCheckLayout;
    private TextView mTextContent;
    /**
     * Starts true here, unlike BaseLikeViewHolder, whose flag starts false.
     */
    boolean mIsEditable = true;

    public GroupViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.o2, parent, false));
        initView(itemView);
    }

    private SpannableString getContainerTitle(LikeEntity entry) {
        if (entry instanceof LikeGroup) {
            String content = ((LikeGroup) entry).getDateLabel();
            SpannableString split = new SpannableString(content);
            return split;
        }
        // Any entity that is not a LikeGroup gets an empty title.
        return new SpannableString("");
    }

    private void loadListener(LikeEntity likeEntity) {
        mCheckLayout.setOnClickListener(new GroupCheckClickListener(this, likeEntity));
    }

    private void loadName(LikeEntity likeEntity) {
        SpannableString createTitle = getContainerTitle(likeEntity);
        mTextContent.setText(createTitle);
    }

    private void updateCheckView(LikeEntity likeEntity) {
        // Outside edit mode only the check image is hidden; the check area keeps its listener,
        // which ignores clicks while the flag is false.
        mCheckView.setVisibility(mIsEditable
                ? View.VISIBLE : View.GONE);
        if (mIsEditable) {
            boolean isSelected = likeEntity.isSelected();
            int resId = isSelected ? R.drawable.mx : R.drawable.mv;
            mCheckView.setImageResource(resId);
        }
    }

    public void initView(View itemView) {
        mTextContent    = itemView.findViewById(R.id.lw);
        mCheckLayout = itemView.findViewById(R.id.ij);
        mCheckView      = itemView.findViewById(R.id.xs);

        ClickUtils.setBackground(itemView, R.color.ju);
    }

    @Override
    public void setIsEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    @Override
    public void updateCheckStatus() {
        // Reads the bound entity through getData() instead of taking it as a parameter.
        updateCheckView(getData());
    }

    @Override
    public void onBindViewHolder(LikeEntity likeEntity) {
        super.onBindViewHolder(likeEntity);
        loadName(likeEntity);
        loadListener(likeEntity);
        updateCheckView(likeEntity);
    }


}
