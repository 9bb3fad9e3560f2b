package com.talnero.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.Pair;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.utils.ZipUtils;

import funu.AppLogger;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDirObserver extends FileObserver {
    private static final String TAG = "E";
    Context context;
    private List<AppInfo> apkInfos;
    private Map<String, Long> lastHandled;
    ApkEventListener listener;
    private List<String> mExistedList;
    String watchDir;

    public interface ApkEventListener {
        void onDownloaded(AppInfo appInfo, String path);

        void onFileDeleted(String path);

        void onInstall(AppInfo appInfo, String path);
    }

    public static class AppInfo {
        public String adId;
        public String bannerUrl;
        public String campaignId;
        public String description;
        public String downloadUrl;
        public long fileSize;
        public boolean forceInstall;
        public String iconUrl;
        public String label;
        public String md5;
        public String packageName;
        public int priority;
        public String portal;
        public int p2pInstall = 1;
        public String resourceId;
        public String shortTitle;
        public String slotId;
        public String[] splitNames;
        public int status;
        public String targetUrl;
        public String title;
        public String versionName;
        public int versionCode;
    }

    ApkDirObserver(Context context, String dir) {
        super(dir, 4095);
        this.apkInfos = new ArrayList<>();
        this.mExistedList = new ArrayList<>();
        this.lastHandled = new HashMap<>();
        this.watchDir = dir;
        this.context = context;
    }

    private void notifyFileDeleted(String fileName) {
        ApkEventListener apkEventListener = this.listener;
        if (apkEventListener != null) {
            apkEventListener.onFileDeleted(fileName);
        }
    }

    private AppInfo findInfoByPath(String path) {
        try {
            for (AppInfo ai : this.apkInfos) {
                if (!TextUtils.isEmpty(ai.downloadUrl)) {
                    String downloadUrl = ai.downloadUrl;
                    if (downloadUrl.contains(".apk")) {
                        if (path.contains(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf(".apk")))) {
                            return ai;
                        }
                        continue;
                    }
                    if (downloadUrl.contains(".sapk") && path.contains(downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf(".sapk")))) {
                        return ai;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    final AppInfo findInfoByArchive(String apkPath) {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
        if (pkgInfo == null) {
            return null;
        }
        String pkgName = pkgInfo.packageName;
        for (AppInfo info : this.apkInfos) {
            if (info.packageName.equals(pkgName)) {
                return info;
            }
        }
        return null;
    }

    final String getFileName(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                return path.substring(path.lastIndexOf("/") + 1);
            }
        } catch (Exception e) {
        }
        return "";
    }

    final String getSapkBaseName(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".sapk"));
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private void removeHandledPath(String path) {
        if (path.contains(".apk")) {
            String key = path.substring(0, path.lastIndexOf(".apk")) + ".apk";
            if (this.mExistedList.contains(key)) {
                this.mExistedList.remove(key);
            }
        }
        if (path.contains(".sapk")) {
            String key2 = path.substring(0, path.lastIndexOf(".sapk")) + ".sapk";
            if (this.mExistedList.contains(key2)) {
                this.mExistedList.remove(key2);
            }
        }
    }

    // Event codes: 8 CLOSE_WRITE, 128 MOVED_TO, 256 CREATE, 512 DELETE
    @Override
    public void onEvent(int event, String path) {
        switch (event) {
            case 8:
                AppLogger.log(TAG, "CLOSE_WRITE" + path);
                scheduleInstall(watchDir + "/" + path);
                break;
            case 128:
                AppLogger.log(TAG, "MOVED_TO" + path);
                scheduleInstall(watchDir + "/" + path);
                break;
            case 256:
                AppLogger.log(TAG, "CREATE" + path);
                if (tryMarkHandled(path)) {
                    notifyInstall(path);
                }
                break;
            case 512:
                AppLogger.log(TAG, "DELETE" + path);
                removeHandledPath(path);
                notifyFileDeleted(path);
                break;
            default:
                break;
        }
    }

    @Override
    public void startWatching() {
        super.startWatching();
        ensureListener();
    }

    private void notifyInstall(String finalPath) {
        if (!TextUtils.isEmpty(finalPath)) {
            if (finalPath.contains(".apk") || finalPath.contains(".sapk")) {
                if (this.listener != null) {
                    AppInfo info = findInfoByPath(finalPath);
                    if (info != null) {
                        this.listener.onInstall(info, finalPath);
                    }
                }
            }
        }
    }

    void removeInfo(AppInfo info) {
        this.apkInfos.remove(info);
    }

    private void scheduleInstall(String finalPath) {
        TaskBase.submit(new ApkInstallTask(this, finalPath));
    }

    void scheduleScan(String finalPath) {
        if (!this.lastHandled.containsKey(finalPath) || System.currentTimeMillis() - this.lastHandled.get(finalPath).longValue() >= 5000) {
            this.lastHandled.put(finalPath, Long.valueOf(System.currentTimeMillis()));
            TaskBase.execDelayed((Runnable) new BrowserPromotionTask(this, finalPath), 1000L);
        }
    }

    private boolean tryMarkHandled(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (path.contains(".apk")) {
            String key = path.substring(0, path.lastIndexOf(".apk")) + ".apk";
            if (this.mExistedList.contains(key)) {
                return false;
            }
            this.mExistedList.add(key);
            return true;
        } else if (path.contains(".sapk")) {
            String key2 = path.substring(0, path.lastIndexOf(".sapk")) + ".sapk";
            if (this.mExistedList.contains(key2)) {
                return false;
            }
            this.mExistedList.add(key2);
            return true;
        } else return false;
    }

    static String sanitizeName(String ext, String name) {
        if (ext.endsWith(".apk")) {
            return name.replaceAll(" ", "_");
        }
        if (ext.endsWith(".sapk")) {
            return name.replaceAll(" ", "_");
        }
        return name;
    }

    void addInfo(AppInfo info) {
        if (info != null && !TextUtils.isEmpty(info.packageName)) {
            boolean isExist = false;
            for (AppInfo existing : this.apkInfos) {
                if (existing.packageName.equals(info.packageName)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                this.apkInfos.add(info);
            }
        }
    }

    AppInfo unzipAndFind(SFile zip, SFile installDir) {
        AppInfo target = null;
        String installPath = installDir.getAbsolutePath();
        Pair<Boolean, String> result = ZipUtils.unzip(zip.getAbsolutePath(), installPath);
        if (!result.first.booleanValue()) {
            AppLogger.log(TAG, "extract zip file error:" + result.second);
            return null;
        }
        for (SFile node : installDir.listFiles()) {
            if (!node.getName().startsWith("split") && node.getName().equals("base.apk")) {
                target = findInfoByArchive(node.getAbsolutePath());
            }
        }
        return target;
    }

    synchronized void handleDownloaded(AppInfo info, String path) {
        AppLogger.log(TAG, "downloadAfter, path = " + path);
        String portal = info.portal;
        String fileName = path.substring(path.lastIndexOf("/"));
        if (this.lastHandled.containsKey(path) && System.currentTimeMillis() - this.lastHandled.get(path).longValue() < 5000) {
            return;
        }
        this.lastHandled.put(path, Long.valueOf(System.currentTimeMillis()));
        TaskBase.exec((Runnable) new DownloadCopyTask(this, fileName, portal, info));
    }

    private void ensureListener() {
        if (this.listener == null) {
            this.listener = new ApkListenerAdapter(this);
        }
    }
}
