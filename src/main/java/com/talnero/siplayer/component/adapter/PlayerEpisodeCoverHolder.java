/*
 * View holder for one episode cover row: it shows the title, a shadow overlay and the cover item
 * view, and routes clicks to the adapter's listener.
 */
package com.talnero.siplayer.component.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.siplayer.source.VideoSource;

import video.watchit.R;

public class PlayerEpisodeCoverHolder extends RecyclerView.ViewHolder {

    private PlayerEpisodeItemView mPlayCoverView;
    private TextView mTitleView;
    private ImageView mShadowView;


    public PlayerEpisodeCoverHolder(View itemView) {
        super(itemView);
        mPlayCoverView = itemView.findViewById(R.id.rm);
        mShadowView = itemView.findViewById(R.id.rc);
        mTitleView = itemView.findViewById(R.id.rd);
        // Title and shadow start fully transparent and appear only once updateModel raises their
        // alpha.
        mTitleView.setAlpha(0f);
        mShadowView.setAlpha(0f);
    }

    public void bindData(VideoSource videoSource, int position, boolean isPlaying, int state, final PlayerEpisodeCoverAdapter.ItemListener listener) {
        mTitleView.setText(videoSource.getTitle());
        // The playing row hides its title and shadow entirely, whatever their alpha is.
        mTitleView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        mShadowView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, so the captured position and source always match
        // the row's current item.
        mPlayCoverView.setOnClickListener(new HolderClickListener(this, listener, position, videoSource));
        mPlayCoverView.bind(videoSource, isPlaying, state);
    }

    public void updateModel(float alpha) {
        mTitleView.setAlpha(alpha);
        mShadowView.setAlpha(alpha);
    }
}
