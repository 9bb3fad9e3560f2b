/*
 * Glide decoder that accepts every File and wraps it unchanged in a FileFetcher resource, ignoring
 * the requested width, height and options.
 */
package funu;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileModelLoader implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File file, int i, int i2, Options options) {
        return new FileFetcher(file);
    }

    @Override
    public boolean handles(File file, Options options) {
        return true;
    }
}
