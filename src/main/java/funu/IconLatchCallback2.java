package funu;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talnero.entity.NaviEntity;

import java.util.concurrent.CountDownLatch;

/**
 * Fills the entity with its decoded unselected icon, then releases the latch; a failed load
 * releases it too.
 */
class IconLatchCallback2 implements RequestListener<Bitmap> {
    final ChannelManager channelManager;
    final CountDownLatch latch;
    final NaviEntity entity;

    IconLatchCallback2(ChannelManager channelManager, CountDownLatch latch, NaviEntity entity) {
        this.channelManager = channelManager;
        this.latch = latch;
        this.entity = entity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        channelManager.countDownSafely(latch);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        entity.setUnSelectBitmap(bitmap);
        entity.setUnselectImageConfig(bitmap.getConfig());
        entity.setUnSelectImageWidth(bitmap.getWidth());
        entity.setUnSelectImageHeight(bitmap.getHeight());
        entity.setUnSelectBitmapBytes(channelManager.bitmapToBytes(bitmap));
        channelManager.countDownSafely(latch);
        return false;
    }
}
