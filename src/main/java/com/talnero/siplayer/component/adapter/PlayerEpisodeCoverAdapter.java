/*
 * RecyclerView adapter for the episode cover list. It keeps its own copy of the VideoSource list,
 * tracks which index is playing and that item's play state, and binds each row through
 * PlayerEpisodeCoverHolder. Full binds pass the playing flag and state and notify
 * ItemListener.onItemBound; alpha changes travel as a Float payload, so only title and shadow
 * opacity are updated.
 */
package com.talnero.siplayer.component.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.siplayer.source.VideoSource;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class PlayerEpisodeCoverAdapter extends RecyclerView.Adapter<PlayerEpisodeCoverHolder> {


    private List<VideoSource> mItems = new ArrayList<>();
    private ItemListener mItemListener;
    private int mCurrPlayPos;
    private int mCurrPlayState;

    public PlayerEpisodeCoverAdapter(ItemListener listener) {
        mItemListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the live backing list, so any change the caller makes to it bypasses change
     * notification.
     */
    public List<VideoSource> getItems() {
        return mItems;
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty, since mCurrPlayPos defaults to 0.
     */
    public VideoSource getPlayingItem() {
        return mItems.get(mCurrPlayPos);
    }

    public void setAdapterData(List<VideoSource> videoSources) {
        mItems.clear();
        mItems.addAll(videoSources);
        notifyDataSetChanged();
    }

    /**
     * 更新播放状态
     *
     * @return 播放位置
     */
    public int updateCurrPlayPos(VideoSource current, int state) {
        // A null source returns 0 without changing the stored position or state.
        if (current == null) {
            return 0;
        }
        // Items are matched with equals; if none matches, the previous position is kept but the
        // state is still updated. Example: items [A, B, C] with current B give position 1.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).equals(current)) {
                mCurrPlayPos = i;
                break;
            }
        }
        mCurrPlayState = state;
        notifyDataSetChanged();
        return mCurrPlayPos;
    }

    public void updateItemsAlpha(float alpha) {
        notifyItemRangeChanged(0, getItemCount(), alpha);
    }

    public interface ItemListener {

        void onItemClicked(int position, VideoSource videoSource);

        void onItemBound(int position, VideoSource videoSource);

    }

    @Override
    public PlayerEpisodeCoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tz, parent, false);
        return new PlayerEpisodeCoverHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerEpisodeCoverHolder holder, int position) {
        if (mItems != null && position < mItems.size()) {
            VideoSource videoSource = mItems.get(position);
            holder.bindData(videoSource, position, mCurrPlayPos == position, mCurrPlayState, mItemListener);
            if (mItemListener != null) {
                mItemListener.onItemBound(position, videoSource);
            }
        }
    }

    @Override
    public void onBindViewHolder(PlayerEpisodeCoverHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // a payload of any type other than Float is ignored without a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Object payload = payloads.get(0);
            if (payload == null) {
                return;
            }
            if (payload instanceof Float) {
                holder.updateModel((float)payload);
            }
        }
    }
}
