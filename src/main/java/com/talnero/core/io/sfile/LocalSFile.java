/*
 * Adapts a java.io.File to the SFile abstraction by forwarding metadata, directory and stream
 * calls to File, FileInputStream and FileOutputStream. It also holds one RandomAccessFile handle
 * for positioned access. open must succeed before read, write or seek, and close releases that
 * handle. Directory listings wrap each child File in a new LocalSFile. Filtered listings go
 * through SFileFilter, which hands each candidate to the caller's acceptor as a LocalSFile.
 */
package com.talnero.core.io.sfile;

import com.talnero.core.Assert;
import com.talnero.core.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

class LocalSFile extends SFile {
    private File file;
    /**
     * Positioned-access handle: null until open succeeds, and read and write throw IOException
     * while it is null.
     */
    private RandomAccessFile randomAccessFile;

    public LocalSFile(File file) {
        Assert.notNull(file);
        this.file = file;
    }

    @Override
    public boolean canRead() {
        return this.file.canRead();
    }

    @Override
    public boolean canWrite() {
        return this.file.canWrite();
    }

    @Override
    public boolean renameTo(SFile to) {
        return this.file.renameTo(((LocalSFile) to).file);
    }

    @Override
    public boolean createNewFile() {
        // Returns false both when the file already exists and when creation throws IOException, so
        // a false result does not say which happened.
        try {
            return this.file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean delete() {
        return this.file.delete();
    }

    @Override
    public boolean exists() {
        return this.file.exists();
    }

    @Override
    public String getAbsolutePath() {
        return this.file.getAbsolutePath();
    }

    @Override
    public InputStream openInputStream() throws IOException {
        // Each call returns a new stream that is separate from the RandomAccessFile handle; a
        // missing or unreadable file throws FileNotFoundException.
        return new FileInputStream(this.file);
    }

    @Override
    public String getName() {
        return this.file.getName();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        // FileOutputStream truncates an existing file and creates a missing one.
        return new FileOutputStream(this.file);
    }

    @Override
    public SFile getParent() {
        // getParentFile is null for a root or for a bare name with no directory part, e.g. new
        // File("a.txt"), and that null is returned unwrapped.
        File parent = this.file.getParentFile();
        return parent != null ? new LocalSFile(parent) : null;
    }

    @Override
    public boolean isDirectory() {
        return this.file.isDirectory();
    }

    @Override
    public boolean isHidden() {
        return this.file.isHidden();
    }

    @Override
    public long getLastModified() {
        return this.file.lastModified();
    }

    @Override
    public long getLength() {
        return this.file.length();
    }

    @Override
    public String[] list() {
        return this.file == null ? null : this.file.list();
    }

    @Override
    public SFile[] listSFiles() {
        // listFiles returns null when this path is not a directory or the listing fails; an empty
        // directory yields an empty array instead.
        File[] files = this.file.listFiles();
        if (files == null) {
            return null;
        } else {
            List<SFile> list = new ArrayList();
            File[] entries = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File f = entries[i];
                list.add(new LocalSFile(f));
            }

            SFile[] ret = list.toArray(new SFile[list.size()]);
            return ret;
        }
    }

    @Override
    public boolean isLocal() {
        return true;
    }

    @Override
    public boolean mkdir() {
        return this.file.mkdir();
    }

    @Override
    public boolean mkdirs() {
        return this.file.mkdirs();
    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public SFile[] listFiltered(SFileAcceptor acceptor) {
        // The filter already wraps each candidate for the acceptor, and each accepted File is
        // wrapped again below into a fresh LocalSFile.
        File[] files = this.file.listFiles(new SFileFilter(this, acceptor));
        if (files == null) {
            return null;
        } else {
            List<SFile> list = new ArrayList();
            File[] entries = files;
            int count = files.length;

            for (int i = 0; i < count; ++i) {
                File f = entries[i];
                list.add(new LocalSFile(f));
            }

            SFile[] ret = list.toArray(new SFile[list.size()]);
            return ret;
        }
    }

    @Override
    public void write(byte[] b, int start, int len) throws IOException {
        // Requires a prior open; with a handle opened in Read mode, RandomAccessFile.write throws
        // IOException.
        if (this.randomAccessFile == null) {
            throw new IOException("Target file do not opened!");
        } else {
            this.randomAccessFile.write(b, start, len);
        }
    }

    @Override
    public void close() {
        // Releases only the positioned-access handle; streams from openInputStream and
        // openOutputStream must be closed by whoever opened them.
        Utils.closeQuietly(this.randomAccessFile);
    }

    public LocalSFile(String filePath) {
        this.file = new File(filePath);
    }

    public LocalSFile(LocalSFile parent, String child) {
        this.file = new File(parent.file, child);
    }

    @Override
    public void open(OpenMode mode) throws FileNotFoundException {
        // Every mode other than Read maps to "rw", which creates the file when it does not exist.
        String accessMode = mode == OpenMode.Read ? "r" : "rw";
        // Calling open again closes the previous handle and replaces it.
        RandomAccessFile opened = new RandomAccessFile(this.file, accessMode);
        if (this.randomAccessFile != null) {
            Utils.closeQuietly(this.randomAccessFile);
        }
        this.randomAccessFile = opened;
    }

    @Override
    public void seek(OpenMode mode, long position) throws IOException {
        // The mode argument is ignored, because one handle serves both reading and writing.
        this.randomAccessFile.seek(position);
    }

    @Override
    public int read(byte[] b) throws IOException {
        if (this.randomAccessFile == null) {
            throw new IOException("Target file do not opened!");
        } else {
            // Returns the number of bytes read, or -1 at end of file.
            return this.randomAccessFile.read(b);
        }
    }

    @Override
    public int read(byte[] b, int start, int len) throws IOException {
        if (this.randomAccessFile == null) {
            throw new IOException("Target file do not opened!");
        } else {
            return this.randomAccessFile.read(b, start, len);
        }
    }
}
