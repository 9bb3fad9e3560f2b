/*
 * Activity that starts installing an .sapk archive, opened either from a notification or with a
 * file Uri. When the source_key extra is "source_ntf", onCreate hands intent_pkg to
 * NotificationInstallTask. Otherwise it turns the data Uri into a file path through
 * resolveFilePath and uriToPath and hands that path to BrowserSapkInstallTask. An empty package, a
 * null Uri or an empty path finishes the activity. hasInstallableApk checks entry paths, unzips
 * the archive and looks for split and base APKs. The activity finishes itself in onPause.
 */
package com.talnero.ads.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.utils.FileSizeUtils;
import com.talnero.ads.utils.ZipUtils;

import funu.TaskBase;
import funu.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 入口1：携带 sapk 文件 Uri 打开
 * 入口2：通知栏点击安装按钮
 */
public class SapkInstallerActivity extends Activity {

    /**
     * Read once when the class loads; uriToPath uses it to cut off anything before the external
     * storage root.
     */
    private static final String externalRootPath = Environment.getExternalStorageDirectory().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero colors make both system bars transparent on Lollipop and later.
        applyWindowColors(this , 0, 0);
        Intent install_intent = getIntent();
        if (install_intent == null) {
            finish();
        }

        String source_key_ntf = install_intent.getStringExtra("source_key");
        if (!TextUtils.isEmpty(source_key_ntf) && install_intent.getStringExtra("source_key").equals("source_ntf")) {

            String intent_pkg = install_intent.getStringExtra("intent_pkg");
            if (TextUtils.isEmpty(intent_pkg)) {
                finish();
                return;
            }
            TaskBase.run(new NotificationInstallTask(this, intent_pkg));
        } else {

            Uri apkUri = getIntent().getData();
            if (apkUri == null) {
                finish();
                return;
            }

            // An empty result from both resolvers ends the activity without starting a task.
            String filePath = resolveFilePath(apkUri);
            if (TextUtils.isEmpty(filePath)) {
                finish();
                return;
            }

            TaskBase.run(new BrowserSapkInstallTask(this, filePath));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Returns true only when the archive passes entriesStayInside, unzips into baseDir and leaves
     * split* or base.apk files with a non-zero total length. Example: a 0-byte base.apk with no
     * splits gives false, while a 10-byte split_a.apk alone gives true. Other files in baseDir do
     * not count.
     */
    final boolean hasInstallableApk(SFile sapkFile, SFile baseDir) {
        String path = baseDir.getAbsolutePath();
        // Entry paths are checked before anything is written, so an archive with an entry like
        // ../x.apk is never unzipped.
        if (!entriesStayInside(sapkFile.getAbsolutePath(), new File(path))) {
            return false;
        }
        boolean ret = ZipUtils.unzip(sapkFile.getAbsolutePath(), path).first;
        if (!ret) {
            return false;
        }

        // Files that were in baseDir before the unzip count too, since the listing is not limited
        // to the archive's entries.
        SFile files[] = baseDir.listFiles();
        long fileLen = 0;
        List<String> apkList = new ArrayList<>();
        for (SFile file : files) {
            if (file.getName().startsWith("split")) {
                long thisApkSize = file.length();
                fileLen += thisApkSize;
                apkList.add(FileSizeUtils.getFileSize(file.getAbsolutePath()));
            } else if (file.getName().equals("base.apk")) {
                long thisSize = file.length();
                fileLen += thisSize;
            }
        }

        if (fileLen == 0) {
            return false;
        }
        return true;
    }

    /**
     * Resolves each entry name against baseDir canonically and returns false as soon as one lands
     * outside it; an entry that resolves to baseDir itself is allowed. An unreadable archive also
     * yields false, and an opened ZipFile is closed in finally.
     */
    private static boolean entriesStayInside(String zipPath, File baseDir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            String basePath = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling such as /data/base2 from matching the prefix
            // /data/base.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String target = new File(baseDir, entries.nextElement().getName()).getCanonicalPath();
                if (!target.equals(basePath) && !target.startsWith(basePrefix)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Example: "/sdcard/Download/app.sapk" gives "app"; a path without ".sapk" makes substring
     * throw and yields "".
     */
    String getApkNameFromPath(String filePath) {
        String apkName = "";
        try {
            apkName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".sapk"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkName;
    }

    /**
     * Example: "/sdcard/Download/app.sapk" gives "/sdcard/Download"; a path with no slash yields
     * "".
     */
    String getParentPath(String filePath) {
        String dirPath = "";
        try {
            dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirPath;
    }

    private void applyWindowColors(Activity activity, int statColor, int navColor) {
        Window window = activity.getWindow();
        // From Lollipop on, the window draws the bars in the given colors with the layout
        // extending behind them. KitKat can only make them translucent, and older versions are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statColor);
            window.setNavigationBarColor(navColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    private String resolveFilePath(Uri uri) {
        if (uri == null) {
            return "";
        }

        String filePath = "";
        try {
            // Only NumberFormatException is caught here. If the path is still empty, the Uri is
            // parsed directly below.
            filePath = UriUtils.getPath(this, uri, "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(filePath)) {//如果由uri得出的path地址无效，则由uri本身解析路径
            filePath = uriToPath(uri);
        }
        return filePath;
    }

    private String uriToPath(Uri uri) {
        try {
            // Each marker is cut off by its own length: 13 for external_root, 14 for
            // external_files and device_storage. The rest is appended to the external storage
            // directory. Example: "/external_root/download/a.sapk" becomes "/download/a.sapk". Its
            // 9-character "/download" prefix is rewritten as "/Download", giving that directory
            // plus "/Download/a.sapk".
            String temporaryPath = uri.getPath();
            String floderName = "Download";
            String filePath = "";
            if (!TextUtils.isEmpty(temporaryPath)) {
                if (temporaryPath.contains(externalRootPath)) {
                    temporaryPath = temporaryPath.substring(temporaryPath.indexOf(externalRootPath));
                }
                if (temporaryPath.contains("external_root") && !temporaryPath.endsWith("external_root")) {
                    int index = temporaryPath.lastIndexOf("external_root");
                    temporaryPath = temporaryPath.substring(index + 13);
                    if (temporaryPath.toLowerCase().startsWith("/" + floderName.toLowerCase())) {
                        temporaryPath = "/" + floderName + temporaryPath.substring(9);
                    }
                    filePath = Environment.getExternalStorageDirectory().getPath() + temporaryPath;
                    return filePath;
                } else if (temporaryPath.contains("external_files") && !temporaryPath.endsWith("external_files")) {
                    int index = temporaryPath.lastIndexOf("external_files");
                    temporaryPath = temporaryPath.substring(index + 14);
                    if (temporaryPath.toLowerCase().startsWith("/" + floderName.toLowerCase())) {
                        temporaryPath = "/" + floderName + temporaryPath.substring(9);
                    }
                    filePath = Environment.getExternalStorageDirectory().getPath() + temporaryPath;
                    return filePath;
                } else if (temporaryPath.contains("device_storage") && !temporaryPath.endsWith("device_storage")) {
                    int index = temporaryPath.lastIndexOf("device_storage");
                    temporaryPath = temporaryPath.substring(index + 14);
                    if (temporaryPath.toLowerCase().startsWith("/" + floderName.toLowerCase())) {
                        temporaryPath = "/" + floderName + temporaryPath.substring(9);
                    }
                    filePath = Environment.getExternalStorageDirectory().getPath() + temporaryPath;
                    return filePath;
                } else {
                    // A path without any marker is returned as it is, possibly after the prefix
                    // trim above.
                    return temporaryPath;
                }
            } else {
                // With no path, the whole Uri string is searched for only two markers, without the
                // Download rewrite; if neither matches, "" is returned.
                temporaryPath = uri.toString();
                if (temporaryPath.contains("external_root") && !temporaryPath.endsWith("external_root")) {
                    int index = temporaryPath.lastIndexOf("external_root");
                    temporaryPath = temporaryPath.substring(index + 13, temporaryPath.length());
                    filePath = Environment.getExternalStorageDirectory().getPath() + temporaryPath;
                    return filePath;
                } else if (temporaryPath.contains("external_files") && !temporaryPath.endsWith("external_files")) {
                    int index = temporaryPath.lastIndexOf("external_files");
                    temporaryPath = temporaryPath.substring(index + 14, temporaryPath.length());
                    filePath = Environment.getExternalStorageDirectory().getPath() + temporaryPath;
                }
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
