/*
 * Handles an OkHttp image download. On success it reads the image size, fits the image to a fixed
 * height and hands the bytes to Glide with the given request listener. Each failure path counts
 * the latch down through the owner so that a waiting thread is released: a network error, an
 * unsuccessful or bodiless response, or any throwable while decoding.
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

class ImageLoadCallback3 implements Callback {
  final ChannelManager owner;
  final CountDownLatch latch;
  final com.bumptech.glide.request.RequestListener request;

  ImageLoadCallback3(ChannelManager owner,
                                    CountDownLatch latch, com.bumptech.glide.request.RequestListener request) {
    this.owner = owner;
    this.latch = latch;
    this.request = request;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    owner.countDownSafely(latch);
  }

  @Override
  public void onResponse(Call call, Response response) throws
          IOException {
    // An unsuccessful response is closed before the count-down so that its connection is released.
    if (response == null || !response.isSuccessful()) {
      if (response != null) {
        response.close();
      }
      owner.countDownSafely(latch);
      return;
    }

    if (response.body() == null) {
      owner.countDownSafely(latch);
      return;
    }

    try {
      byte[] imageBytes = response.body().bytes();
      BitmapFactory.Options options = new BitmapFactory.Options();
      // A bounds-only decode fills outWidth and outHeight without allocating pixels, which is all
      // the sizing below needs.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
      int maxWidth = UiExtensionsKt.getDimenPixelSize(R.dimen.h4);
      int defaultHeight = UiExtensionsKt.getDimenPixelSize(R.dimen.ir);
      // The width keeps the image's ratio: for example, 600x300 gives 2 times the default
      // height, capped at the maximum width.
      int targetWidth = (int) Math.min(maxWidth, Math.min(maxWidth, (long) options.outWidth * defaultHeight / options.outHeight));
      // Glide decodes the bytes at targetWidth by the default height and reports to the listener.
      // This path does not count the latch down itself.
      com.bumptech.glide.Glide.with(AppContext.getContext())
              .asBitmap()
              .load(imageBytes)
              .listener(request)
              .submit(targetWidth, defaultHeight);
    } catch (Throwable e) {
      owner.countDownSafely(latch);
    }
  }
}
