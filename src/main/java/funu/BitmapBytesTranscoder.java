/*
 * Turns a bitmap resource into a byte array resource by compressing it into an in-memory stream.
 * The default format is JPEG at quality 100.
 */
package funu;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapBytesTranscoder implements ResourceTransformer<Bitmap, byte[]> {

  private final Bitmap.CompressFormat format;
  private final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public Resource<byte[]> transform(Resource<Bitmap> toTranscode, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = toTranscode.get();
    bitmap.compress(format, quality, os);
    // The source bitmap resource is recycled right after compression, so callers must not use it
    // after transform returns.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}
