package funu;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.io.FileFilter;

/**
 * Adapts JavaFile's filter to java.io.FileFilter by wrapping each candidate File as a JavaFile.
 */
class FileFilterImpl implements FileFilter {
    final JavaFile sFile;
    final SFile.Filter filter;

    FileFilterImpl(JavaFile sFile, SFile.Filter filter) {
        this.sFile = sFile;
        this.filter = filter;
    }

    @Override
    public boolean accept(File pathname) {
        return filter.accept(new JavaFile(pathname));
    }
}
