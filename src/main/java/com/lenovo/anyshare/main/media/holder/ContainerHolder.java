/*
 * Shows one content container as a group header row. The header has a title with an item count, a
 * thumbnail, a check icon and expand-dependent styling. bindModel sets name, background,
 * listeners, thumbnail, check icon and margins, in that order, using the flags the adapter set
 * just before. Checking is stored on each child item, not on the container: the container counts
 * as checked only when all its items are checked, and toggling writes the same state to every
 * item. updateModel refreshes only the check icon.
 */
package com.lenovo.anyshare.main.media.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.core.utils.ui.SelectionUtils;

import funu.ContentTypeIcons;

import video.watchit.R;

public class ContainerHolder extends BaseLocalHolder {
    public ImageView mCheckView;
    public View mCustomView;
    private boolean mIsFirstGroup;
    public View mLine;
    public TextView mName;
    public View mOperate;
    public ImageView mThumb;
    private boolean mIsShowCheck = true;

    public ContainerHolder(ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gj, viewGroup, false));
    }

    /**
     * Only video and photo containers have a checked drawable; any other type gets 0, which shows
     * no image for the checked state.
     */
    final int getCheckRes(ContentType contentType) {
        switch (contentType) {
            case VIDEO:
            case PHOTO:
                return R.drawable.mx;
            default:
                return 0;
        }
    }

    /**
     * Builds "title (count)" and styles only the count suffix. For example, a container named
     * "Camera" with 12 items gives "Camera (12)"; the suffix " (12)" has length 5, so both spans
     * cover characters 6 to 11.
     */
    private static SpannableString getContainerTitle(ContentContainer contentContainer, boolean useTypeTitle) {
        String title = useTypeTitle ? getTitle(contentContainer.getContentType()) : contentContainer.getName();
        String countText = " (" + contentContainer.getAllItemCount() + ")";
        SpannableString spannableString = new SpannableString(title + countText);
        spannableString.setSpan(new ForegroundColorSpan(-7829368), spannableString.length() - countText.length(), spannableString.length(), 33);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), spannableString.length() - countText.length(), spannableString.length(), 33);
        return spannableString;
    }

    /**
     * Only music, app, video and file map to a string; null and every other type, photo included,
     * give an empty title, leaving only " (n)".
     */
    private static String getTitle(ContentType contentType) {
        if (contentType == null) {
            return "";
        }
        String title = "";
        switch (contentType) {
            case MUSIC:
                title = AppContext.get().getString(R.string.gy);
                break;
            case APP:
                title = AppContext.get().getString(R.string.gg);
                break;
            case VIDEO:
                title = AppContext.get().getString(R.string.hc);
                break;
            case FILE:
                title = AppContext.get().getString(R.string.gr);
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * An empty container has no unchecked items and so returns true.
     */
    final boolean isChecked(ContentContainer contentContainer) {
        for (ContentItem contentItem : contentContainer.getItems()) {
            if (!SelectionUtils.isChecked(contentItem)) {
                return false;
            }
        }
        return true;
    }

    private void loadExpand() {
        // View visibility 8 is GONE and 0 is VISIBLE: an expanded group hides the custom view and
        // the divider line, and a collapsed one shows them.
        ClickUtils.setBackgroundRes(this.itemView, this.mIsExpanded ? R.color.ju : R.drawable.pp);
        this.mCustomView.setVisibility(this.mIsExpanded ? 8 : 0);
        this.mLine.setVisibility(this.mIsExpanded ? 8 : 0);
    }

    /**
     * New listeners are built on each bind so they capture the container now shown, since holders
     * are reused for other rows.
     */
    private void loadListener(ContentContainer contentContainer) {
        this.itemView.setOnClickListener(new ContainerClickListener(this, contentContainer));
        this.mOperate.setOnClickListener(new ContainerCheckClickListener(this, contentContainer));
    }

    private void loadName(ContentContainer contentContainer) {
        // When long open is not supported, the title comes from the content type instead of the
        // container's name.
        this.mName.setText(getContainerTitle(contentContainer, !this.mIsSupportLongOpen));
    }

    private void loadThumb(ContentContainer contentContainer) {
        int thumbRes = ContentTypeIcons.getIconRes(contentContainer.getContentType());
        // The first item stands for the whole container; an empty container shows only the type
        // icon.
        if (contentContainer.getItemCount() > 0) {
            ContentItem item = contentContainer.getItem(0);
            // Items of this type are loaded from their thumbnail URL, while others go through the
            // content image loader; in both cases thumbRes is the fallback image.
            if (item instanceof OnlineItemUtils) {
                Context context = this.itemView.getContext();
                ImageLoadHelper.load(context, item.getThumbnailUrl(), this.mThumb, thumbRes);
                return;
            }
            ContentImageLoader.loadContent(this.itemView.getContext(), contentContainer.getItem(0), this.mThumb, thumbRes);
            return;
        }
        this.mThumb.setImageResource(thumbRes);
    }

    final void setChecked(ContentContainer contentContainer, boolean checked) {
        for (ContentItem contentItem : contentContainer.getItems()) {
            SelectionUtils.setChecked(contentItem, checked);
        }
    }

    private void updateCheckView(ContentContainer contentContainer) {
        // The check icon shows only when the holder is editable and showing checks is allowed; the
        // drawable is updated only while editable.
        this.mCheckView.setVisibility((!this.mIsEditable || !this.mIsShowCheck) ? 8 : 0);
        if (this.mIsEditable) {
            boolean isChecked = isChecked(contentContainer);
            this.mCheckView.setImageResource(isChecked ? getCheckRes(contentContainer.getContentType()) : R.drawable.mv);
        }
    }

    @Override
    public void bindModel(JsonContent jsonContent, int position) {
        super.bindModel(jsonContent, position);
        ContentContainer contentContainer = (ContentContainer) jsonContent;
        loadName(contentContainer);
        loadExpand();
        loadListener(contentContainer);
        loadThumb(contentContainer);
        updateCheckView(contentContainer);
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        if (this.mIsFirstGroup) {
            // The first group gets only a 9dp bottom margin, and every later group gets 9dp above
            // and below.
            marginLayoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(9.0f));
        }
        if (!this.mIsFirstGroup) {
            marginLayoutParams.setMargins(0, DensityUtils.dp2px(9.0f), 0, DensityUtils.dp2px(9.0f));
        }
        // Checked last, so a collapsed group always ends with zero margins, whatever the
        // first-group setting.
        if (!this.mIsExpanded) {
            marginLayoutParams.setMargins(0, 0, 0, 0);
        }
        this.itemView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void initView(View view) {
        this.mName = (TextView) view.findViewById(R.id.lw);
        this.mOperate = view.findViewById(R.id.agz);
        this.mCheckView = (ImageView) view.findViewById(R.id.xs);
        this.mThumb = (ImageView) view.findViewById(R.id.lu);
        this.mLine = view.findViewById(R.id.fn);
        this.mCustomView = view.findViewById(R.id.lv);
        // Runs from the base constructor, where mIsExpanded still holds its initial true, so the
        // first background always comes from R.color.ju; loadExpand fixes it on each bind.
        ClickUtils.setBackgroundRes(view, this.mIsExpanded ? R.color.ju : R.drawable.pp);
    }

    public void setIsFirstGroup(boolean isFirstGroup) {
        this.mIsFirstGroup = isFirstGroup;
    }

    public void setIsShowCheck(boolean isShowCheck) {
        this.mIsShowCheck = isShowCheck;
    }

    @Override
    public void updateModel(JsonContent jsonContent) {
        updateCheckView((ContentContainer) jsonContent);
    }
}
