/*
 * Converts a decoded Glide GifDrawable back to raw bytes by taking the drawable's ByteBuffer and
 * wrapping its byte form in a BytesResource.
 */
package funu;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements ResourceTransformer<GifDrawable, byte[]>{
    @Override
    public Resource<byte[]> transform(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable drawable = toTranscode.get();
        ByteBuffer byteBuffer = drawable.getBuffer();
        // ByteBufferUtil turns the GIF's buffer into a byte array, which is then handed to the new
        // resource.
        byte[] bytes = ByteBufferUtil.toBytes(byteBuffer);
        return new BytesResource(bytes);
    }
}
