package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

import video.watchit.R;

/**
 * The frame shown over an ad's video once it has played: the ad's picture as its cover, its icon,
 * title and button, and a replay place. A click on the frame or on its button is the ad's click.
 */
public class VideoEndFrameView extends RelativeLayout {
    ImageView coverView;
    /** Whether the cover shows once the ad's picture has loaded. */
    boolean showCover = true;
    private ImageView iconView;
    private TextView titleView;
    private TextView buttonView;
    private View replayView;

    public VideoEndFrameView(Context context) {
        this(context, null);
    }

    public VideoEndFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_end_frame, this);
        coverView = (ImageView) findViewById(R.id.end_frame_cover);
        iconView = (ImageView) findViewById(R.id.end_frame_icon);
        titleView = (TextView) findViewById(R.id.end_frame_title);
        buttonView = (TextView) findViewById(R.id.end_frame_button);
        replayView = findViewById(R.id.end_frame_replay);
    }

    /**
     * Shows the ad on the frame. source names the page that shows it; style is the frame's kind
     * ("card", "middle", ...), by which its clicks are reported.
     */
    public void bindAd(ShareMobAd ad, String source, String style) {
        coverView.setVisibility(GONE);
        titleView.setText(ad.getTitle());
        buttonView.setText(ad.getButtonText());
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            ImageLoader.load(getContext(), ad.getIconUrl(), iconView);
        }
        String imageUrl = ad.getAdshonorData().getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(getContext(), imageUrl, coverView);
            ImageLoader.preload(getContext(), imageUrl, new EndFrameVisibilityListener(this));
        }
        setOnClickListener(new EndFrameClickListener(this, style, ad));
        buttonView.setOnClickListener(new EndFrameTailClickListener(this, style, ad));
    }

    /** Shows or hides the replay place, as the feed's waterfall of videos asks. */
    public void setReplayWaterFall(boolean waterFall) {
        replayView.setVisibility(waterFall ? VISIBLE : GONE);
    }

    /** Sizes the replay place: its width and height, its margin and its rule in this frame. */
    public void setReplayLayout(int width, int margin, int height, int rule) {
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(margin, margin, margin, margin);
        params.addRule(rule);
        replayView.setLayoutParams(params);
    }
}
