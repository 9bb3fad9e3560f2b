/*
 * Full-size image view driven by CoverImageHolder's cover events. It fits its image centered on a
 * background color and starts hidden. It hides on onCoverShow and becomes visible on hide, click
 * or reset, and it loads images from a url through ImageLoader.
 */
package funu;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnero.ads.utils.ImageLoader;

import video.watchit.R;

public class CoverImageView extends ImageView implements CoverImageHolder {
    public CoverImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        setScaleType(ScaleType.FIT_CENTER);
        setBackgroundColor(context.getResources().getColor(R.color.gi));
        setVisibility(GONE);
    }

    @Override
    public void onCoverShow() {
        setVisibility(GONE);
    }

    @Override
    public void onCoverHide() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onCoverClick() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onCoverReset() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setCoverImageDrawable(String url) {
        ImageLoader.load(getContext(), url, this);
    }

    /**
     * Only center crop changes the scale type; any other mode keeps FIT_CENTER from init. Returns
     * this so calls can be chained.
     */
    public CoverImageView setScaleMode(int mode) {
        if (mode == NativeVideoBase.SCALE_CENTER_CROP) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        return this;
    }
}
