/*
 * Helper that extracts the text after a file name's last dot.
 */
package funu;

public class FileExtensionUtils {

    /**
     * 获取文件后缀名
     */
    public static String getFileExtension(String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int index = fileName.lastIndexOf('.');
            // No dot or a trailing dot, as in "a.", gives ""; "a.tar.gz" gives "gz".
            if (index > -1 && index < fileName.length() - 1) {
                return fileName.substring(index + 1);
            }
        }
        return "";
    }
}
