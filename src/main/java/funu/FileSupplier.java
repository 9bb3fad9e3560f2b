/*
 * Supplies a disk-cache directory by wrapping the stored path in a new File on each call.
 */
package funu;

import java.io.File;

class FileSupplier implements DiskCacheFactory.DirectoryProvider {
    final String path;
    
    FileSupplier(String path) {
        super();
        this.path = path;
    }
    
    @Override
    public File getDirectory() {
        return new File(path);
    }
}
