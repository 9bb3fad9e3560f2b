package funu;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.talnero.ads.utils.ImageLoader;

/**
 * The cover of an ad's video player: the video's cover picture, shown until the video is ready.
 */
public class PlayerCover extends ImageView {
    public PlayerCover(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    void setCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(getContext(), url, this);
        }
    }
}
