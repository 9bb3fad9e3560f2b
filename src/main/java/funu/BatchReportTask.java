/*
 * Walks pending install commands from AdDatabase and, for each record, deletes it and reports its
 * removal, skips it, or selects it for reporting. Switches supplies the report mode, expiry
 * duration, whitelist and per-portal report interval used by these checks. Selected records become
 * AdRecord objects that are sent by an AdItemReportTask on AdDataManager's executor. When no
 * AdRecord is built, or an exception is caught, ReportTaskQueue.next() is called instead. An empty
 * command list returns without that call.
 */
package funu;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.AdItemReportTask;
import com.talnero.ads.AdRecord;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CommandInfo;
import com.talnero.stats.AdStatsReporter;

public class BatchReportTask extends PriorityTask implements Runnable {
    /**
     * Loaded on the first run and reused by later runs of the same instance; records removed by
     * the excludedPkg filter stay removed.
     */
    private List<CommandInfo> adRecords;
    /**
     * Every record whose name equals this value is dropped before processing; null or empty
     * disables the filter.
     */
    private String excludedPkg;
    private List<String> packageNames;

    /**
     * portal is inherited from PriorityTask and tags the log lines, the removal stats and each
     * built AdRecord.
     */
    public BatchReportTask(int portal) {
        this.portal = portal;
    }

    public void setExcludedPackage(String packageName) {
        this.excludedPkg = packageName;
    }

    /** Checks only the records of these packages (AdFilter's); all records without them. */
    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    @Override
    public int compareTo(PriorityTask other) {
        // Subtracting in reverse puts the higher priority first. For example, this.priority 5
        // against other.priority 2 gives 2 - 5 = -3, so the priority-5 task sorts ahead.
        return other.priority - this.priority;
    }

    @Override
    public void run() {
        int portal;
        try {
            if (this.adRecords == null) {
                if (this.packageNames == null || this.packageNames.size() <= 0) {
                    this.adRecords = AdDatabase.getInstance(ContextHolder.getContext()).getCommands();
                } else {
                    this.adRecords = AdDatabase.getInstance(ContextHolder.getContext()).getCommandInfos(this.packageNames);
                }
            }
            // Returns without calling ReportTaskQueue.next(), unlike the other paths that end with
            // nothing to report.
            if (this.adRecords.isEmpty()) {
                return;
            }
            // Iterator.remove lets the list shrink during the scan without a
            // ConcurrentModificationException.
            if (!TextUtils.isEmpty(this.excludedPkg)) {
                Iterator<CommandInfo> it = this.adRecords.iterator();
                while (it.hasNext()) {
                    if (this.excludedPkg.equals(it.next().name)) {
                        it.remove();
                    }
                }
            }
            // These lists stay parallel: arrayList holds the selected records and arrayList2 the
            // result code at the same index.
            List<CommandInfo> arrayList = new ArrayList<>();
            List<Integer> arrayList2 = new ArrayList<>();
            for (CommandInfo commandInfo : this.adRecords) {
                String importPath = null;
                // Starts at 2 for an installed, whitelisted package. It becomes 1 when the import
                // path does not match, or copies resultOrReason (0 installed, -1 not installed)
                // when the install or whitelist check fails.
                int reason = 2;
                Logger.d("AD.BatchTask", "BatchReportTask  portal : " + this.portal + "  pkg : " + commandInfo.name + " status : " + commandInfo.retryLimit + " cnt : " + commandInfo.condition);
                boolean isInstalled = PackageChecker.isInstalled(ContextHolder.getContext(), commandInfo.name);
                // 0 when installed, -1 when not; this is the result reported unless reason
                // replaces it below.
                int resultOrReason = isInstalled ? 0 : -1;
                // Report mode 3 skips the installation, whitelist and import-path checks and only
                // drops records that are expired or have retryLimit 1.
                if (Switches.getReportMode() != 3) {
                    // Uses the absolute age, so a startTime far in the future also expires. For
                    // example, with a 1000 ms duration, a record started 1500 ms ago is expired.
                    boolean expired = Math.abs(System.currentTimeMillis() - commandInfo.startTime) >= Switches.getExpireDuration();
                    if (isInstalled && (!Switches.isWhitelistEnabled() || Switches.isInWhitelist(commandInfo.name))) {
                        if (!TextUtils.isEmpty(commandInfo.url)) {
                            try {
                                // A url that is not valid JSON leaves importPath null; the
                                // exception is swallowed.
                                importPath = new JSONObject(commandInfo.url).optString("import_path");
                            } catch (Exception e) {
                            }
                        }
                        if (!AdLoader.matchesImportPath(commandInfo.name, importPath)) {
                            reason = 1;
                        }
                    } else {
                        reason = resultOrReason;
                    }
                    // && binds tighter than ||. Installed records whose reason is not 1 are
                    // deleted and reported as removed, and so are expired ones; records with
                    // retryLimit 1 are skipped without deletion.
                    if (isInstalled && reason != 1 || expired || commandInfo.retryLimit == 1) {
                        if (commandInfo.retryLimit != 1) {
                            AdDatabase.getInstance(ContextHolder.getContext()).delete(commandInfo.name);
                            boolean downloaded = AdsHonorSdk.isAppDownloaded(commandInfo.name, commandInfo.type);
                            AdStatsReporter.reportRemoved(commandInfo.name, this.portal, isInstalled, expired, reason, downloaded ? 1 : 0, commandInfo.retryLimit);
                        }
                        continue;
                    }
                    // Only not-installed records (-1) or installed ones with a mismatched import
                    // path (1) reach this line, so the result is -1 or 1.
                    resultOrReason = reason;
                } else {
                    boolean expired = Math.abs(System.currentTimeMillis() - commandInfo.startTime) >= Switches.getExpireDuration();
                    // In mode 3, records that survive keep resultOrReason as the result, 0 or -1.
                    if (expired || commandInfo.retryLimit == 1) {
                        if (commandInfo.retryLimit != 1) {
                            AdDatabase.getInstance(ContextHolder.getContext()).delete(commandInfo.name);
                            boolean downloaded = AdsHonorSdk.isAppDownloaded(commandInfo.name, commandInfo.type);
                            AdStatsReporter.reportRemoved(commandInfo.name, this.portal, isInstalled, expired, resultOrReason, downloaded ? 1 : 0, commandInfo.retryLimit);
                        }
                        continue;
                    }
                }
                // skip records already reported within the current interval
                if (AdLoader.wasReported(commandInfo, this.portal) && Math.abs(System.currentTimeMillis() - commandInfo.endTime) <= Switches.getReportInterval(this.portal, commandInfo.startTime)) {
                    continue;
                }
                arrayList.add(commandInfo);
                arrayList2.add(Integer.valueOf(resultOrReason));
            }
            List<AdRecord> arrayList3 = new ArrayList<>();
            for (int i = 0; i < arrayList.size(); i++) {
                CommandInfo commandInfo = arrayList.get(i);
                // The record is marked reported in the database before its AdRecord is built and
                // before any report task starts.
                AdDatabase.getInstance(ContextHolder.getContext()).markReported(commandInfo.name);
                long optLong;
                String optString;
                String fakeUrl;
                boolean isBundle;
                // Each nested catch resets only the values not yet read. A url that fails to parse
                // as JSON gives size 0, empty subportal and fakeurl, and isBundle false.
                try {
                    JSONObject jSONObject = new JSONObject(commandInfo.url);
                    optLong = jSONObject.optLong("size");
                    try {
                        optString = jSONObject.optString("subportal");
                        try {
                            fakeUrl = jSONObject.optString("fakeurl");
                            try {
                                // isBundle parses the url a second time; a failure there clears
                                // only isBundle.
                                isBundle = new JSONObject(commandInfo.url).optBoolean("isBundle");
                            } catch (Exception e) {
                                isBundle = false;
                            }
                        } catch (Exception e2) {
                            fakeUrl = "";
                            isBundle = false;
                        }
                    } catch (Exception e3) {
                        optString = "";
                        fakeUrl = "";
                        isBundle = false;
                    }
                } catch (Exception e4) {
                    optString = "";
                    fakeUrl = "";
                    optLong = 0;
                    isBundle = false;
                }
                AdRecord.Builder builder = new AdRecord.Builder();
                builder.setDownloadInfo(null, fakeUrl, optLong);
                builder.setAppInfo(commandInfo.name, commandInfo.value, commandInfo.type);
                builder.setAction(2);
                // Status is 1 for a not-installed result (-1) and 2 for every other result.
                builder.setStatus(arrayList2.get(i).intValue() == -1 ? 1 : 2);
                builder.setFlags(commandInfo.flags);
                // Records with version 15 are reported under portal 15 rather than this task's
                // portal.
                if (commandInfo.version == 15) {
                    portal = commandInfo.version;
                } else {
                    portal = this.portal;
                }
                builder.setPortal(portal);
                builder.setSubPortal(optString);
                builder.setResult(arrayList2.get(i).intValue());
                builder.setCode(commandInfo.code);
                builder.setReportType(1);
                builder.setBundle(isBundle);
                // Not-installed records carry recv_time from the url JSON, or 0 when it is empty
                // or fails to parse; other records carry the package's install time instead.
                if (arrayList2.get(i).intValue() == -1) {
                    if (!TextUtils.isEmpty(commandInfo.url)) {
                        try {
                            optLong = new JSONObject(commandInfo.url).optLong("recv_time");
                        } catch (Exception e6) {
                            optLong = 0;
                        }
                    } else {
                        optLong = 0;
                    }
                    builder.setReceiveTime(optLong);
                } else {
                    builder.setInstallTime(PackageChecker.getInstallTime(ContextHolder.getContext(), commandInfo.name));
                }
                arrayList3.add(builder.build());
            }
            // Any built record starts the report task; with none, the queue is advanced directly.
            if (arrayList3.size() > 0) {
                new AdItemReportTask(ContextHolder.getContext(), arrayList3).executeOnExecutor(AdDataManager.getInstance().getExecutor(), new Void[0]);
            } else {
                ReportTaskQueue.next();
            }
        } catch (Exception e7) {
            ReportTaskQueue.next();
        }
    }
}
