package com.talnero.core.io.sfile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A file the app reads and writes, whatever stores it; LocalSFile and JavaFile are the ones on
 * the device's file system. They override its members in two shapes (createNewFile or createFile,
 * getLength or length, ...): each pair's methods stand for each other, and a file type overrides
 * one of each pair.
 */
public abstract class SFile {
    public enum OpenMode {
        Read, Write
    }

    public interface SFileAcceptor {
        boolean accept(SFile file);
    }

    /** JavaFile's name for an acceptor. */
    public interface Filter extends SFileAcceptor {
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

    public boolean createNewFile() {
        return createFile();
    }

    public boolean createFile() {
        return createNewFile();
    }

    public abstract boolean delete();

    public abstract boolean exists();

    public boolean isFile() {
        return exists() && !isDirectory();
    }

    public abstract String getAbsolutePath();

    public InputStream openInputStream() throws IOException {
        return getInputStream();
    }

    public InputStream getInputStream() throws IOException {
        return openInputStream();
    }

    public abstract String getName();

    public OutputStream openOutputStream() throws IOException {
        return new FileOutputStream(toFile());
    }

    public abstract SFile getParent();

    public abstract boolean isDirectory();

    public abstract boolean isHidden();

    public long getLastModified() {
        return lastModified();
    }

    public long lastModified() {
        return getLastModified();
    }

    public long getLength() {
        return length();
    }

    public long length() {
        return getLength();
    }

    public abstract String[] list();

    public SFile[] listSFiles() {
        return listFiles();
    }

    public SFile[] listFiles() {
        return listSFiles();
    }

    public SFile[] listFiltered(SFileAcceptor acceptor) {
        return listFiles(acceptor::accept);
    }

    public SFile[] listFiles(Filter filter) {
        return listFiltered(filter);
    }

    public boolean isLocal() {
        return true;
    }

    public boolean mkdir() {
        return toFile().mkdir();
    }

    public abstract boolean mkdirs();

    public File getFile() {
        return toFile();
    }

    public File toFile() {
        return getFile();
    }

    public abstract void open(OpenMode mode) throws FileNotFoundException;

    public abstract void seek(OpenMode mode, long position) throws IOException;

    public abstract int read(byte[] b) throws IOException;

    public int read(byte[] b, int start, int len) throws IOException {
        byte[] part = new byte[len];
        int count = read(part);
        if (count > 0) {
            System.arraycopy(part, 0, b, start, count);
        }
        return count;
    }

    public abstract void write(byte[] b, int start, int len) throws IOException;

    public abstract void close();
}
