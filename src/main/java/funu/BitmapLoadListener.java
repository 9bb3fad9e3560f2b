/*
 * Glide listener that copies a loaded bitmap's pixels, config, size and byte form into a
 * NaviEntity, then counts down a shared latch. It does this whether loading succeeds or fails, so
 * a thread waiting on that latch is released in both cases.
 */
package funu;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.talnero.entity.NaviEntity;

import java.util.concurrent.CountDownLatch;

class BitmapLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    final CountDownLatch latch;

    BitmapLoadListener(ChannelManager channelManager, CountDownLatch latch, NaviEntity entity) {
        this.channelManager = channelManager;
        this.latch = latch;
        this.entity = entity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Counting down on failure as well keeps a waiter from blocking, and the entity keeps
        // whatever select-image fields it already had.
        this.channelManager.countDownSafely(this.latch);
        // Returning false here and on success leaves the request unhandled, so Glide goes on to
        // notify its target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        this.entity.setSelectBitmap(bitmap);
        this.entity.setSelectImageConfig(bitmap.getConfig());
        this.entity.setSelectImageWidth(bitmap.getWidth());
        this.entity.setSelectImageHeight(bitmap.getHeight());
        this.entity.setSelectBitmapBytes(this.channelManager.bitmapToBytes(bitmap));
        this.channelManager.countDownSafely(this.latch);
        return false;
    }

    final ChannelManager channelManager;
    final NaviEntity entity;
}
