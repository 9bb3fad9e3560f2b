/*
 * Packs files or a directory tree into a zip, and extracts a zip into a directory. zipFiles stores
 * each listed file flat under its own name, while zipDirectory walks a tree through the recursive
 * addToZip and keeps paths relative to the source's parent. unzip canonicalizes each entry's
 * target and rejects any that would land outside the target folder. It reports the outcome as a
 * success flag paired with an error message. All copying uses 4 KB buffers.
 */
package funu;

import android.util.Pair;

import com.talnero.core.Logger;
import com.talnero.core.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Only the file name is kept, so two files with the same name in different folders make
     * ZipOutputStream throw a duplicate-entry ZipException; read and write errors propagate to the
     * caller.
     */
    public static void zipFiles(List<String> resFileList, OutputStream zipFile) throws IOException {
        InputStream is = null;
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(zipFile);
            for (String resFile : resFileList) {
                try {
                    File file = new File(resFile);
                    is = new FileInputStream(file);
                    zos.putNextEntry(new ZipEntry(file.getName()));
                    byte[] b = new byte[4 * 1024];
                    int num;
                    // read returns -1 at end of file and never 0 with a non-empty buffer, so >= 0
                    // copies until the end.
                    while ((num = is.read(b)) >= 0) {
                        zos.write(b, 0, num);
                    }
                    zos.closeEntry();
                } finally {
                    // Each input is closed before the next file is opened.
                    Utils.close(is);
                }
            }
        } finally {
            Utils.close(zos);
        }
    }

    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 压缩完成的zip路径
     */
    public static boolean zipDirectory(String srcFileString, String zipFileString) {
        //创建zip
        ZipOutputStream outZip = null;
        try {
            // Entries are named relative to the source's parent; for example, /data/logs gives
            // logs/a.txt and logs/sub/b.txt.
            outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
            //创建文件
            File file = new File(srcFileString);
            //压缩
            addToZip(file.getParent() + File.separator, file.getName(), outZip);
            // addToZip logs and swallows its own exceptions, so only failures outside it, such as
            // opening the output file, reach the catch below.
            return true;
        } catch (Exception e) {
            Logger.error("ZipUtils", e.getMessage());
            return false;
        } finally {
            //完成和关闭
            Utils.close(outZip);
        }
    }

    /**
     * 解压文件
     *
     * @param zipFile  zip文件
     * @param zipPath: 解压缩的文件路径
     */
    public static Pair<Boolean, String> unzip(String zipFile, String zipPath) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);
            // The canonical base ends with a separator so that a sibling such as /out2 cannot pass
            // a prefix check against /out.
            String basePath = new File(zipPath).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            Enumeration<? extends ZipEntry> zipEntrys = zip.entries();
            while (zipEntrys.hasMoreElements()) {
                ZipEntry entry = zipEntrys.nextElement();
                String entryName = entry.getName();
                //解压文件
                if (entry.isDirectory()) {
                    // Directory entry names end with one separator, which is dropped before the
                    // folder is built.
                    entryName = entryName.substring(0, entryName.length() - 1);
                    File folder = new File(zipPath + File.separator + entryName);
                    // 防止条目路径跳出解压目录
                    if (!(folder.getCanonicalPath() + File.separator).startsWith(basePath)) {
                        throw new IOException("Illegal zip entry: " + entryName);
                    }
                    folder.mkdirs();
                } else {
                    //解压文件
                    File file = new File(zipPath + File.separator + entryName);
                    // 防止条目路径跳出解压目录
                    if (!file.getCanonicalPath().startsWith(basePath)) {
                        // Throwing aborts the whole extraction; files written before this point
                        // stay on disk, and the returned pair carries the message.
                        throw new IOException("Illegal zip entry: " + entryName);
                    }
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    InputStream in = null;
                    try {
                        byte[] b = new byte[4 * 1024];
                        in = zip.getInputStream(entry);
                        if (in != null) {
                            int len;
                            while ((len = in.read(b)) != -1) {
                                out.write(b, 0, len);
                                out.flush();
                            }
                        }
                    } finally {
                        if (in != null) {
                            Utils.close(in);
                        }
                        Utils.close(out);
                    }
                }
            }

            // On success the message half of the pair is null.
            return new Pair(true, null);
        } catch (Exception e) {
            Logger.error("ZipUtils", e.getMessage());
            return new Pair(false, e.getMessage());
        } finally {
            closeZip(zip);
        }
    }

    /**
     * 递归压缩文件夹
     *
     * @param parentPath 目录路径
     * @param suffix     相对于 parentPath 的路径
     * @param zos        ZipOutputStream
     */
    private static void addToZip(String parentPath, String suffix, ZipOutputStream zos) {
        // A null stream makes the whole call a no-op.
        if (zos == null) {
            return;
        }
        File file = new File(parentPath + suffix);
        InputStream is = null;
        try {
            //如果是文件，则直接压缩该文件
            if (file.isFile()) {
                is = new FileInputStream(file);
                // The suffix becomes the entry name, so the path stays relative to parentPath.
                zos.putNextEntry(new ZipEntry(suffix));
                // 定义数组
                byte[] buffer = new byte[4 * 1024];
                int r;
                // 读取
                while ((r = is.read(buffer)) != -1) {
                    // 写入
                    zos.write(buffer, 0, r);
                }
                zos.closeEntry();
                return;
            }
            //如果不是文件，则进行递归，这里是一个递归完成目录下的所有文件、子文件夹的遍历
            String[] fileList = file.list();
            // list() returns null when the path is not a readable directory, for example when it
            // doesn't exist, and then nothing is added.
            if (fileList == null) {
                return;
            }

            //如果是空文件夹那么创建它
            if (fileList.length <= 0) {
                //创建zip实体，并添加进压缩包
                ZipEntry zipEntry = new ZipEntry(suffix + File.separator);
                // An empty directory gets its own entry ending in a separator so that it survives
                // extraction.
                zos.putNextEntry(zipEntry);
                //关闭实体
                zos.closeEntry();
            }
            //如果有子文件遍历子文件
            for (int i = 0; i < fileList.length; i++) {
                // Each child call catches its own exceptions, so a failed file is logged and its
                // siblings are still added.
                addToZip(parentPath, suffix + File.separator + fileList[i], zos);
            }
        } catch (Exception e) {
            Logger.error("ZipUtils", e.getMessage());
        } finally {
            Utils.close(is);
        }
    }

    /**
     * Accepts null and ignores close errors, so it can run in a finally block.
     */
    public static void closeZip(ZipFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
    }
}
