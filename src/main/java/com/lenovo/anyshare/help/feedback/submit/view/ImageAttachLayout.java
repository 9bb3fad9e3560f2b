/*
 * Shows a row of attached-media tiles that ends with a fixed add tile. The constructor creates the
 * add tile as the only child. addImages inserts one tile per item just before it, each with a
 * remove button and a tap-to-open thumbnail, and hides the add tile once three images are shown.
 * Click listeners in the same package read operateListener to report add and remove requests, and
 * RemoveClickListener shows the add tile again after a removal.
 */
package com.lenovo.anyshare.help.feedback.submit.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;

import funu.ContentLabelHelper;

import java.util.List;

import video.watchit.R;

public class ImageAttachLayout extends LinearLayout {

    private LayoutInflater inflater;
    /**
     * Package-private so the add and remove click listeners can read it; it may be null.
     */
    OperateListener operateListener;
    /**
     * Right margin in pixels given to each image tile, read from a dimension resource.
     */
    private int itemMargin;

    public ImageAttachLayout(Context context) {
        this(context, null);
    }

    public ImageAttachLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageAttachLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();
        itemMargin = resources.getDimensionPixelOffset(R.dimen.lo);

        initAddButton(context);
    }

    private void initAddButton(Context context) {
        // Must be set before any ItemView is built, because ItemView inflates its layout through
        // this outer field.
        inflater = LayoutInflater.from(context);
        ItemView itemView = new ItemView(context);
        ImageView thumbnail = itemView.getThumbnail();
        thumbnail.setOnClickListener(new AddClickListener(this));
        itemView.setThumbnailResource(R.drawable.ul);
        itemView.setRemovable(false);
        addView(itemView);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void addImages(List<ContentItem> dataList) {
        try {
            // A null or empty list changes nothing and skips the relayout.
            if (dataList == null || dataList.isEmpty()) {
                return;
            }

            for (int i = 0; i < dataList.size(); i++) {
                ItemView itemView = new ItemView(getContext());
                // A freshly built ItemView has no layout params yet, so the wrap-content params
                // with the right margin are used.
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                if (lp == null) {
                    lp = createItemLayoutParams();
                }
                ContentItem data = dataList.get(i);
                ImageView removeButton = itemView.getRemoveButton();
                removeButton.setOnClickListener(new RemoveClickListener(this, itemView, data));

                itemView.thumbnail.setOnClickListener(new PickImageClickListener(this, data));
                itemView.loadImage(dataList.get(i));
                itemView.setRemovable(true);

                if (data instanceof VideoContent) {
                    itemView.setLabel(ContentLabelHelper.getLabel(data));
                }

                // Inserting at the index of the last child keeps the add tile last. From [add],
                // the first item goes to index 0, giving [img, add], and the second to index 1,
                // giving [img, img, add]. addViewInLayout skips the layout pass, which
                // requestLayout below does once.
                addViewInLayout(itemView, getChildCount() - 1, lp, true);
            }

            // 控制上传的附件最大3个
            // Note: 当选中第三张图片时，添加图片的Icon应该消失，
            if (getChildCount() > 3 ) {
                getChildAt(getChildCount() - 1).setVisibility(GONE);
            }

            requestLayout();
        } catch (Exception exc) {
        }
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = itemMargin;
        return lp;
    }

    public interface OperateListener {

        void onAddClicked();

        void onRemoved(ContentItem data);
    }

    /**
     * An inner, not static, class because it inflates through the enclosing layout's inflater.
     */
    class ItemView extends FrameLayout {

        private ImageView thumbnail;
        private ImageView removeButton;
        private TextView label;

        public ItemView(Context context) {
            this(context, null);
        }

        public ItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            initViews();
        }

        private void initViews() {
            // Inflated with this view as root, so the tile layout's views become children of this
            // FrameLayout.
            View view = inflater.inflate(R.layout.ia, this);
            thumbnail = view.findViewById(R.id.dj);
            removeButton = view.findViewById(R.id.di);
            label = view.findViewById(R.id.dk);
        }

        public void setThumbnailResource(int drawableId) {
            thumbnail.setImageResource(drawableId);
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public void setLabel(String value) {
            // Null or empty text hides the label instead of showing an empty one.
            if (TextUtils.isEmpty(value)) {
                label.setVisibility(View.GONE);
            } else {
                label.setText(value);
                label.setVisibility(View.VISIBLE);
            }
        }

        public void loadImage(ContentItem data) {
            ImageLoadHelper.loadContentThumbnail(getContext(), data, thumbnail, R.color.gq);
        }

        public void setRemovable(boolean enabled) {
            // GONE rather than INVISIBLE, so a hidden remove button takes no space.
            removeButton.setVisibility(enabled ? VISIBLE : GONE);
        }

        public ImageView getRemoveButton() {
            return removeButton;
        }
    }
}
