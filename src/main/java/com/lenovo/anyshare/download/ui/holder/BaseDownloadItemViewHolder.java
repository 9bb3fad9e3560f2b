/*
 * Binds one download entry to a list row. The constructor looks up the row's thumbnail, title,
 * size, checkbox and divider views. onBindViewHolder either runs a full initUI and installs click
 * and long-click listeners, or, when given payloads, only refreshes the checkbox. initUI picks the
 * title, the size text and a thumbnail source from the record's status and content type. Check
 * state lives on the DownloadItem itself, so the listeners and toggleCheckState all flip and read
 * that one flag.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.download.ui.DownloadIcons;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.ContentTypeIcons;
import funu.DownloadItem;
import funu.DurationFormatter;
import funu.FormatUtils;

import java.util.List;

import video.watchit.R;

/**
 * ViewHolder基类
 */
public abstract class BaseDownloadItemViewHolder extends RecyclerView.ViewHolder {
    private RequestManager mRequestManager;

    /**
     * Callbacks raised by the row: onItemOpen comes from ItemClickListener, onItemClick from
     * DownloadedItemClickListener, onItemLongClick from ItemLongClickListener, and onCheckChanged
     * from toggleCheckState.
     */
    public interface ItemActionListener {
        void onItemOpen(BaseDownloadItemViewHolder holder, DownloadItem item);
        void onItemSelect(DownloadItem item);
        void onItemClick(View clickView, DownloadItem item);
        void onItemLongClick(DownloadItem item);
        void onCheckChanged(boolean checked, DownloadItem item);
    }

    protected ItemStyleParams mStyleParams;
    protected Context mContext;
    /**
     * Item currently shown; initUI compares against it with equals to skip a full rebind, and
     * DownloadedItemClickListener reads it at click time.
     */
    protected DownloadItem mItem;
    protected ItemActionListener mListener;
    protected ImageView mThumbnail;
    protected TextView mTitle;
    protected TextView mSize;
    protected ImageView mCheckBox;
    protected View mDivider;

    BaseDownloadItemViewHolder(View itemView, ItemStyleParams style, RequestManager requestManager) {
        super(itemView);
        mRequestManager = requestManager;
        mContext = itemView.getContext();
        mStyleParams = style;
        mThumbnail = (ImageView) itemView.findViewById(R.id.aw_);
        mTitle = (TextView) itemView.findViewById(R.id.awr);
        mSize = (TextView) itemView.findViewById(R.id.as4);
        mCheckBox = (ImageView) itemView.findViewById(R.id.ii);
        mDivider = itemView.findViewById(R.id.ael);
    }


    /**
     * For videos that are OnlineItemUtils with a series name, the title is series plus episode,
     * with ":" and the episode name appended only when isDownloading() is false. For example,
     * series "S", episode 3 and name "Pilot" gives "S 3:Pilot", or "S 3" while downloading.
     * Otherwise the title falls back to the item name and then to a string resource. Non-video
     * items use the name as is, even if it is empty.
     */
    private String getTitleText(ContentItem item) {
        String title = "";
        if(item.getContentType() == ContentType.VIDEO) {
            if(item instanceof OnlineItemUtils){
                OnlineItemUtils.OnlineVideoInfo vInfo = ((OnlineItemUtils)item).getVideoInfo();
                if(!TextUtils.isEmpty(vInfo.getSeriesName())) {
                    title = vInfo.getSeriesName() + " " + vInfo.getEpisode() + (isDownloading()?"":(":" + vInfo.getEpisodeName()));
                }
            }
            if(TextUtils.isEmpty(title)) {
                title = item.getName();
            }
            if(TextUtils.isEmpty(title)) {
                title = mContext.getResources().getString(R.string.a18);
            }
        } else {
            title = item.getName();
        }
        return title;
    }

    protected RequestManager getRequestManager(){
        return mRequestManager;
    }

    protected void fixStyle() {

    }

    /**
     * Subclasses returning true make getTitleText drop the episode name from series titles.
     */
    protected boolean isDownloading() {
        return false;
    }

    /**
     * The checkbox is refreshed before the equality check, so rebinding the same item still picks
     * up edit-mode and check changes while skipping the costlier title and thumbnail work.
     */
    protected void initUI(final DownloadItem item) {
        updateCheckbox(item);
        if (item.equals(mItem)) {
            return;
        }

        mItem = item;
        fixStyle();
        final DownloadRecord record = item.getRecord();
        ContentItem contentItem = record.getItem();
        final ContentType type = contentItem.getContentType();

        /* title */
        mTitle.setText(getTitleText(contentItem));

        /* additional */
        mDivider.setVisibility(View.GONE);
        // Completed records show only the total size. Music loads its thumbnail URL with the type
        // icon as fallback. Other types go through Glide and ThumbnailTarget only when there is a
        // remote URL and no local file path; otherwise the content loader renders the local
        // content.
        if (record.getStatus() == DownloadRecord.Status.COMPLETED) {
            mSize.setText(DurationFormatter.formatSize(contentItem.getSize()));
            switch (type) {
                case MUSIC:
                    ImageLoadHelper.loadThumbnail(getRequestManager(), contentItem.getThumbnailUrl(), mThumbnail, DownloadIcons.getIconResId(type));
                    break;
                default:
                    if(!TextUtils.isEmpty(contentItem.getThumbnailUrl()) && TextUtils.isEmpty(contentItem.getFilePath())){
                        Glide.with(mContext).asDrawable().load(contentItem.getThumbnailUrl()).into(new ThumbnailTarget(this, contentItem, type));
                    }else {
                        ContentImageLoader.loadContent(mContext, contentItem, mThumbnail,
                                ContentTypeIcons.getIconRes(type));
                    }
                    break;
            }
        } else {
            // Unfinished records show progress as "downloaded/total", each side formatted by
            // formatSize.
            mSize.setText(FormatUtils.format("%s/%s",
                    DurationFormatter.formatSize(record.getDownloadedSize()),
                    DurationFormatter.formatSize(contentItem.getSize())));
            switch (type){
                case APP:
                    // Apps load a remote thumbnail only when the source is the game-download
                    // marker and a URL exists; every other app gets the fixed drawable.
                    if("apk_game_download_url".equals(record.getSource())
                            && !TextUtils.isEmpty(contentItem.getThumbnailUrl())){
                        ImageLoadHelper.loadThumbnail(getRequestManager(), contentItem.getThumbnailUrl(), mThumbnail, DownloadIcons.getIconResId(type));
                    }else {
                        getRequestManager().load(Integer.valueOf(R.drawable.gs)).into(mThumbnail);
                    }
                    break;
                default:
                    ImageLoadHelper.loadThumbnail(getRequestManager(), contentItem.getThumbnailUrl(), mThumbnail, DownloadIcons.getIconResId(type));
                    break;
            }
        }
    }

    protected abstract void updateUI(final DownloadItem item, DownloadRecord.Status status);

    /**
     * A null or empty payload list means a full bind, with new listeners that capture this item.
     * Otherwise only the first payload is read, and it must be a DownloadItemAdapter.PAYLOAD.
     * CHECK redraws the checkbox, and any other payload changes nothing.
     */
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, DownloadItem item, List list) {

        if (list == null || list.isEmpty()) {
            initUI(item);
            holder.itemView.setOnClickListener(new ItemClickListener(this, item));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item));
            return;
        }

        DownloadItemAdapter.PAYLOAD payload = (DownloadItemAdapter.PAYLOAD) list.get(0);
        switch (payload) {
            case CHECK:
                updateCheckbox(item);
                break;
            default:
                break;
        }
    }

    protected void onUnbindViewHolder(RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(null);
    }

    protected void updateStyleParams(ItemStyleParams styleParams) {
        mStyleParams = styleParams;
    }

    public void setListener(ItemActionListener listener) {
        mListener = listener;
    }

    /**
     * Flips the flag stored on the item and redraws the icon: the style's checked icon or the
     * fixed unchecked drawable. It then reports the new state to the listener, if one is set.
     */
    protected void toggleCheckState(DownloadItem item) {
        boolean isChecked = !item.isChecked();
        item.setChecked(isChecked);
        mCheckBox.setImageResource(isChecked ? mStyleParams.checkedIconRes : R.drawable.mv);
        if (mListener != null) {
            mListener.onCheckChanged(isChecked, item);
        }
    }

    /**
     * The checkbox is shown only while the item is editable; its icon mirrors the item's stored
     * check flag.
     */
    protected void updateCheckbox(DownloadItem item) {
        mCheckBox.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
        mCheckBox.setImageResource(item.isChecked() ? mStyleParams.checkedIconRes : R.drawable.mv);
    }
}
