/*
 * Handles the HTTP response for an image. A successful body is measured, scaled to a fixed height
 * and width cap, and handed to Glide with the given RequestListener. Every failure path, including
 * errors while decoding, counts the shared latch down through ChannelManager instead.
 */
package funu;

import android.graphics.BitmapFactory;

import com.talnero.UiExtensionsKt;
import com.talnero.core.lang.AppContext;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import video.watchit.R;

class ImageLoadCallback4 implements Callback {
    final ChannelManager owner;
    final CountDownLatch latch;
    final com.bumptech.glide.request.RequestListener request;

    ImageLoadCallback4(ChannelManager owner, CountDownLatch latch, com.bumptech.glide.request.RequestListener request) {
        this.owner = owner;
        this.latch = latch;
        this.request = request;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        owner.countDownSafely(latch);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null && response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    byte[] bytes = response.body().bytes();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds are decoded, filling outWidth and outHeight without
                    // allocating a bitmap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

                    int poiDimens = UiExtensionsKt.getDimenPixelSize(R.dimen.he);
                    int h = UiExtensionsKt.getDimenPixelSize(R.dimen.ir);
                    // Integer arithmetic: a 300x200 image with h = 100 gives 300 * 100 / 200 = 150,
                    // capped at poiDimens. A zero height throws and is caught below.
                    int w = Math.min(poiDimens, ((options.outWidth * h) / options.outHeight));
                    // The bitmap request is submitted to Glide, and its outcome goes to the
                    // request listener; this path does not count down the latch itself.
                    com.bumptech.glide.Glide.with(AppContext.getContext()).asBitmap().load(bytes).listener(request).submit(Math.min(poiDimens, w), h);
                } catch (Throwable e) {
                    owner.countDownSafely(latch);
                }
            } else {
                owner.countDownSafely(latch);
            }
        } else {
            // The body of an unsuccessful response is closed so its connection is released.
            if (response != null && response.body() != null) {
                response.body().close();
            }
            owner.countDownSafely(latch);
        }
    }
}
