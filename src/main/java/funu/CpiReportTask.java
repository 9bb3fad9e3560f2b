/*
 * Scans the installed packages of one source type and reports those that are not yet activated as
 * CPI installs. For each package it reads the stored CPI record and skips it if it is activated,
 * already reported, currently reporting, or in retry while retries are disabled. Otherwise it
 * builds an AdRecord and marks the package as reporting, both in the shared in-memory status map
 * and in the database. All records collected in one run go out together in a single
 * AdItemReportTask on the ad manager's executor.
 */
package funu;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.AdItemReportTask;
import com.talnero.ads.AdRecord;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.db.CommandInfo;
import com.talnero.ads.download.DownloadChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CpiReportTask extends TaskBase.Task2 {
    /**
     * Passed to CpiQuery to choose which installed packages are scanned.
     */
    final int sourceType;

    CpiReportTask(String tag, int sourceType) {
        super(tag);
        this.sourceType = sourceType;
    }

    @Override
    public void execute() {
        List<PackageInfo> infos = CpiQuery.queryPackageInfos(ContextHolder.getContext(), sourceType);
        AppLogger.log("CPI.CPIHelper", "infos size:" + (infos == null ? 0 : infos.size()));
        
        // Stays null when the query finds no packages, and in that case nothing is reported.
        List<AdRecord> reportList = null;
        if (infos != null && !infos.isEmpty()) {
            reportList = new ArrayList<AdRecord>();
            for (PackageInfo info : infos) {
                // A package counts as downloaded with OBB if its stored record has a download URL
                // and an hasObb extra of "true", or if CpiQuery returns a non-empty OBB path for
                // it; the activation check uses this flag.
                boolean isDownloadWithObb = false;
                CPIReportInfo cpiInfo = AdDatabase.getInstance(ContextHolder.getContext()).getCpiReportInfo(info.packageName, "");
                if (cpiInfo != null && !TextUtils.isEmpty(cpiInfo.downloadUrl) && "true".equals(cpiInfo.getExtra("hasObb"))) {
                    isDownloadWithObb = true;
                }
                if (!TextUtils.isEmpty(CpiQuery.getObbPath(info.packageName))) {
                    isDownloadWithObb = true;
                }
                if (DownloadChecker.isActivated(info.packageName, isDownloadWithObb)) {
                    continue;
                }
                AppLogger.log("CPI.CPIHelper", "not activite pkg:" + info.packageName);
                
                // A record status of 2, or an s2s_track_status extra of 1, means the package was
                // already reported. The value -3 is only the fallback used when that extra is
                // missing.
                if (cpiInfo != null && (cpiInfo.status == 2 || cpiInfo.getIntExtra("s2s_track_status", -3) == 1)) {
                    AppLogger.log("CPI.CPIHelper", "non-activated pkg:" + info.packageName + " has been reported.");
                    continue;
                }
                
                // The in-memory status is keyed by the record's download URL when it has one, else
                // by the record's package name, and by the installed package name when there is no
                // record. A status of -2 means a report is in progress, so the package is skipped
                // to avoid a second report.
                String pkg = "";
                if (cpiInfo != null) {
                    pkg = !TextUtils.isEmpty(cpiInfo.downloadUrl) ? cpiInfo.downloadUrl : cpiInfo.packageName;
                    if (CPIReportInfo.getReportStatus(pkg) == -2) {
                        AppLogger.log("CPI.CPIHelper", "non-activated pkg:" + info.packageName + " is reporting.");
                        continue;
                    }
                } else if (CPIReportInfo.getReportStatus(info.packageName) == -2) {
                    AppLogger.log("CPI.CPIHelper", "non-activated pkg:" + info.packageName + " is reporting.");
                    continue;
                }
                
                boolean isInstall = AdDataManager.getInstance().getCpiConfig().isInstall(info.packageName, info.versionCode);
                List<CommandInfo> command = AdDatabase.getInstance(ContextHolder.getContext()).getCommandInfos(Arrays.asList(info.packageName));
                // Retry applies when the first command stored for the package has a retry limit of
                // 1; such packages are skipped while the CPI config has retries disabled.
                boolean retryCpi = command != null && !command.isEmpty() && command.get(0).retryLimit ==1;
                if (retryCpi && !AdDataManager.getInstance().getCpiConfig().isRetryEnabled()) {
                    continue;
                }
                // Packages the config treats as installed keep pkg_type 2, download type 0 and an
                // empty ad id. Otherwise pkg_type becomes 1, and a stored record can override it
                // and supply download_type and adId.
                int pkg_type = 2;
                int downloadType = 0;
                String ad_id = "";
                if (!isInstall) {
                    pkg_type = 1;
                    // Reads the record again, so the values below come from the latest stored
                    // state rather than the earlier lookup.
                    cpiInfo = AdDatabase.getInstance(ContextHolder.getContext()).getCpiReportInfo(info.packageName, "");
                    if (cpiInfo != null) {
                        pkg_type = cpiInfo.getIntExtra("pkg_type", 1);
                        downloadType = cpiInfo.getIntExtra("download_type", 0);
                        ad_id = cpiInfo.adId;
                    }
                }
                // Records and reporting marks are made only when the install action is enabled.
                // Otherwise packages pass the checks above but none is reported or marked.
                if (AdDataManager.getInstance().getCpiConfig().isActionEnabled("install")) {
                    long installTime = info.firstInstallTime;
                    // The application label is used as the name when it is non-empty. Otherwise
                    // the record's app name is used, or an empty string when there is no record.
                    String pkgName = ContextHolder.getContext().getPackageManager().getApplicationLabel(info.applicationInfo).toString();
                    // splitPublicSourceDirs is read only on API 21 and above.
                    boolean hasSplitApks = Build.VERSION.SDK_INT >= 21 && info.applicationInfo.splitPublicSourceDirs != null;

                    AdRecord.AdItemBuilder builder = new AdRecord.AdItemBuilder();
                    builder.setPackage(info.packageName, info.versionName, info.versionCode);
                    pkgName = TextUtils.isEmpty(pkgName) ? ((cpiInfo == null) ? "" : cpiInfo.appName) : pkgName;
                    builder.setAppInfo(pkgName, (cpiInfo == null) ? "" : cpiInfo.downloadUrl, ad_id);
                    builder.setPkgType(pkg_type);
                    builder.setPromotionType(18);
                    builder.setAction(2);
                    builder.setStatus(-2);
                    builder.setTrackData((cpiInfo == null) ? null : cpiInfo.trackData);
                    builder.setRetry(retryCpi);
                    builder.setInstallTime(installTime);
                    builder.setReportType(1);
                    builder.setDownloadType(downloadType);
                    builder.setSplitApk(hasSplitApks);
                    reportList.add(builder.build());
                    if (cpiInfo != null) {
                        // mark as reporting
                        pkg = TextUtils.isEmpty(cpiInfo.downloadUrl) ? info.packageName : cpiInfo.downloadUrl;
                        // The key is the record's download URL, or the installed package name when
                        // the URL is empty. Setting -2 here and -1 in s2s_track_status makes later
                        // scans treat the package as in progress.
                        CPIReportInfo.statusMap.put(pkg, -2);
                        cpiInfo.putExtra("s2s_track_status", "" + -1);
                        AdDatabase.getInstance(ContextHolder.getContext()).updateCpiReportInfo(cpiInfo);
                    } else {
                        // With no stored record, a new NO_ACTIVE record is inserted with promotion
                        // type 18 and the computed pkg_type, and it is marked as reporting under
                        // the installed package name.
                        cpiInfo = new CPIReportInfo();
                        cpiInfo.appName = pkgName;
                        cpiInfo.packageName = info.packageName;
                        cpiInfo.versionCode = info.versionCode;
                        cpiInfo.versionName = info.versionName;
                        cpiInfo.createTime = System.currentTimeMillis();
                        cpiInfo.putExtra("s2s_track_status", "" + -1);
                        
                        // mark as reporting
                        CPIReportInfo.statusMap.put(info.packageName, -2);
                        cpiInfo.cpiStatus = CPIReportInfo.CpiStatus.NO_ACTIVE.toInt();
                        cpiInfo.promotionType = 18;
                        cpiInfo.putExtra("pkg_type", "" + pkg_type);
                        AppLogger.log("CPI.CPIHelper", "no cpi record:" + info.packageName);
                        AdDatabase.getInstance(ContextHolder.getContext()).insertCpiReportInfo(cpiInfo);
                    }
                }
            }
            
            // The list is empty when every package was skipped or install reporting is off, and
            // then no report task is started.
            if (reportList.size() > 0) {
                new AdItemReportTask(ContextHolder.getContext(), reportList).executeOnExecutor(AdDataManager.getInstance().getExecutor());
            }
        }
    }
}
