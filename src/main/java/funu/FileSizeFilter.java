/*
 * File listing filter that accepts only regular files whose name after the last slash is at least
 * 32 characters long.
 */
package funu;

import com.talnero.core.io.sfile.SFile;

final class FileSizeFilter implements SFile.SFileAcceptor {
    @Override
    public boolean accept(SFile pathname) {
        // listFiles选项：过滤非法文件
        return pathname.isFile() ?
                pathname.getAbsolutePath().substring(pathname.getAbsolutePath().lastIndexOf('/') + 1).length() >= 32 : false;
    }
}
