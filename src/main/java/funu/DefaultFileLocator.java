package funu;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

/**
 * The ads' file store under one root folder: a "cache" and a "temp" folder, made when asked for.
 */
public class DefaultFileLocator implements FileLocator {
    private final SFile root;

    public DefaultFileLocator(Context context, SFile root) {
        this.root = root;
    }

    @Override
    public SFile getCacheFile() {
        return folder("cache");
    }

    @Override
    public SFile getTempFile() {
        return folder("temp");
    }

    private SFile folder(String name) {
        SFile dir = SFile.create(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
