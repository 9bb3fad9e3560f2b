/*
 * SFile backed by a java.io.File, with most operations passed straight through to it. Directory
 * listings wrap each child File in a new JavaFile and return null when the platform listing
 * returns null. Random-access reads and writes share one RandomAccessFile, which open creates or
 * replaces and close releases. open must run before seek, read or write.
 */
package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class JavaFile extends SFile {
    private File file;
    /**
     * Null until open is called. It is then shared by seek, read and write, and replaced on every
     * later open.
     */
    private RandomAccessFile randomAccess;

    public JavaFile(File file) {
        Assertions.assertNotNull(file);
        this.file = file;
    }

    public JavaFile(String path) {
        file = new File(path);
    }

    public JavaFile(JavaFile parent, String name) {
        file = new File(parent.file, name);
    }

    @Override
    public boolean canRead() {
        return file.canRead();
    }

    @Override
    public boolean canWrite() {
        return file.canWrite();
    }

    @Override
    public void close() {
        // Only the random-access handle is released here; streams returned by getInputStream stay
        // open until the caller closes them.
        CommonUtils.closeQuietly(randomAccess);
    }

    @Override
    public boolean createFile() {
        try {
            // Returns false both when the file already exists and when creating it throws an
            // IOException.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean delete() {
        return file.delete();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public String getAbsolutePath() {
        return file.getAbsolutePath();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public SFile getParent() {
        File f = file.getParentFile();
        // getParentFile gives null for a root or for a bare relative name, and that null is
        // returned unwrapped.
        return f == null ? null : new JavaFile(f);
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean isHidden() {
        return file.isHidden();
    }

    @Override
    public long lastModified() {
        return file.lastModified();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public String[] list() {
        // File.list returns null when this is not a directory or the listing fails.
        return file == null ? null : file.list();
    }

    @Override
    public SFile[] listFiles() {
        // A null listing, from a non-directory or an I/O error, is passed through as null rather
        // than as an empty array.
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }

        List<SFile> result = new ArrayList<SFile>();
        for (File f : files) {
            result.add(new JavaFile(f));
        }
        return result.toArray(new SFile[result.size()]);
    }

    @Override
    public boolean mkdirs() {
        return file.mkdirs();
    }

    @Override
    public File toFile() {
        return file;
    }

    @Override
    public SFile[] listFiles(Filter filter) {
        // FileFilterImpl gets both this object and the caller's filter, so that adapter decides
        // which children are kept.
        File[] files = file.listFiles(new FileFilterImpl(this, filter));
        if (files == null) {
            return null;
        }

        List<SFile> result = new ArrayList<SFile>();
        for (File f : files) {
            result.add(new JavaFile(f));
        }

        return result.toArray(new SFile[result.size()]);
    }

    @Override
    public boolean renameTo(SFile newFile) {
        // The target must be a JavaFile, because the cast fails for any other SFile.
        return file.renameTo(((JavaFile)newFile).file);
    }

    @Override
    public void open(OpenMode mode) throws FileNotFoundException {
        // Read maps to mode "r". Every other mode opens for reading and writing, and that creates
        // the file if it is absent.
        String m = mode == OpenMode.Read ? "r" : "rw";
        // The new handle is opened before the old one is closed, so a failed open throws and
        // leaves the previous handle in place.
        RandomAccessFile opened = new RandomAccessFile(file, m);
        CommonUtils.closeQuietly(randomAccess);
        randomAccess = opened;
    }

    @Override
    public void seek(OpenMode mode, long offset) throws IOException {
        // Only the offset is used, and the position it sets applies to later reads and writes
        // alike.
        randomAccess.seek(offset);
    }

    @Override
    public void write(byte[] buffer, int bufferOffset, int length) throws IOException {
        if (randomAccess == null) {
            throw new IOException("Target file do not opened!");
        }

        randomAccess.write(buffer, bufferOffset, length);
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        if (randomAccess == null) {
            throw new IOException("Target file do not opened!");
        }
        // Returns the number of bytes read, or -1 at end of file, as RandomAccessFile does.
        return randomAccess.read(buffer);
    }

}
