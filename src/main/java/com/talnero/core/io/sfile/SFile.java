package com.talnero.core.io.sfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A file the app reads and writes, whatever stores it; LocalSFile is the one on the device's
 * file system.
 */
public abstract class SFile {
    public enum OpenMode {
        Read, Write
    }

    public interface SFileAcceptor {
        boolean accept(SFile file);
    }

    private static final Map<String, Boolean> renameSupported = new ConcurrentHashMap<>();

    public static SFile create(File file) {
        return new LocalSFile(file);
    }

    public static SFile create(String path) {
        return new LocalSFile(path);
    }

    public static SFile fromPath(String path) {
        return create(path);
    }

    public static SFile create(SFile parent, String child) {
        return new LocalSFile((LocalSFile) parent, child);
    }

    public static SFile createChild(SFile parent, String child) {
        return create(parent, child);
    }

    /** Records whether a file can be moved by renaming from its folder to the storage folder. */
    public static void setRenameSupported(SFile file, boolean supported) {
        renameSupported.put(file.getAbsolutePath(), supported);
    }

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract boolean renameTo(SFile to);

    public abstract boolean createNewFile();

    public boolean createFile() {
        return createNewFile();
    }

    public abstract boolean delete();

    public abstract boolean exists();

    public boolean isFile() {
        return exists() && !isDirectory();
    }

    public abstract String getAbsolutePath();

    public abstract InputStream openInputStream() throws IOException;

    public InputStream getInputStream() throws IOException {
        return openInputStream();
    }

    public abstract String getName();

    public abstract OutputStream openOutputStream() throws IOException;

    public abstract SFile getParent();

    public abstract boolean isDirectory();

    public abstract boolean isHidden();

    public abstract long getLastModified();

    public abstract long getLength();

    public long length() {
        return getLength();
    }

    public abstract String[] list();

    public abstract SFile[] listSFiles();

    public SFile[] listFiles() {
        return listSFiles();
    }

    public abstract SFile[] listFiltered(SFileAcceptor acceptor);

    public abstract boolean isLocal();

    public abstract boolean mkdir();

    public abstract boolean mkdirs();

    public abstract File getFile();

    public File toFile() {
        return getFile();
    }

    public abstract void open(OpenMode mode) throws FileNotFoundException;

    public abstract void seek(OpenMode mode, long position) throws IOException;

    public abstract int read(byte[] b) throws IOException;

    public abstract int read(byte[] b, int start, int len) throws IOException;

    public abstract void write(byte[] b, int start, int len) throws IOException;

    public abstract void close();
}
