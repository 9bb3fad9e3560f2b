/*
 * Adapts Glide's ResourceDecoder to Android ImageDecoder sources: decode reads the decode format,
 * downsample strategy, hardware-bitmap flag and color space from the Options and bundles them with
 * the target size into a header listener, leaving the actual decoding to the subclass's
 * decodeBitmap.
 */
package funu;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

public abstract class BitmapDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
    final HardwareConfigState pool = HardwareConfigState.getInstance();

    protected abstract Resource<T> decodeBitmap(ImageDecoder.Source source, int width, int height, ImageDecoder.OnHeaderDecodedListener onHeaderDecodedListener) throws IOException;

    @Override
    public final boolean handles(ImageDecoder.Source source, Options options) {
        // Claims every ImageDecoder source, whatever the options say.
        return true;
    }

    @Override
    public final Resource<T> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // A missing ALLOW_HARDWARE_CONFIG option counts as false; the null check avoids unboxing a
        // null Boolean.
        boolean optionEnabled = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG).booleanValue();
        PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
        return decodeBitmap(source, width, height, new DecoderHeaderListener(this, width, height, optionEnabled, decodeFormat, downsampleStrategy, preferredColorSpace));
    }
}
