package funu;

public class FileExtensionUtils {

    /**
     * 获取文件后缀名
     */
    public static String getFileExtension(String str) {
        // "a.tar.gz" gives "gz"; null, "", "name." and "name" all give "".
        if (str != null && str.length() > 0) {
            int index = str.lastIndexOf('.');
            if (index > -1 && index < str.length() - 1) {
                return str.substring(index + 1);
            }
        }
        return "";
    }
}
