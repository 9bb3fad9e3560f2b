package com.talnero.ads.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import funu.TaskExecutor;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads' own database ("ads.db"): the records of the apps that ads bring, one per ad and
 * package, with the install referrer each one got, the CPI reports, one per package and
 * download URL, the ad commands (files to fetch ahead for a package), one per package, and a
 * key-value table of the ads' values with the time each was written, and the installs of the ads'
 * apps, one per campaign and package.
 */
public class AdDatabase extends SQLiteOpenHelper {
    private static volatile AdDatabase instance;

    final KeyValueStore store = new KeyValueStore();

    private AdDatabase(Context context) {
        super(context, "ads.db", null, 5);
    }

    public static AdDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    instance = new AdDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_record (ad_id TEXT NOT NULL, pkg_name TEXT NOT NULL,"
                + " referrer TEXT, extras TEXT, timestamp INTEGER, delay_key TEXT, delay_value INTEGER, urls TEXT,"
                + " PRIMARY KEY (ad_id, pkg_name))");
        db.execSQL("CREATE TABLE IF NOT EXISTS cpi_report (pkg_name TEXT NOT NULL, download_url TEXT NOT NULL,"
                + " app_name TEXT, version_code INTEGER, version_name TEXT, ad_id TEXT, campaign_id TEXT,"
                + " record_id TEXT, type TEXT, portal TEXT, status INTEGER, cpi_status INTEGER,"
                + " create_time INTEGER, update_time INTEGER, track_data TEXT, extras TEXT,"
                + " PRIMARY KEY (pkg_name, download_url))");
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_command (pkg_name TEXT PRIMARY KEY, start_date INTEGER,"
                + " end_date INTEGER, max_retry_count INTEGER, status TEXT, remark TEXT, retry_count INTEGER,"
                + " file_url TEXT, file_type TEXT, file_encrypt INTEGER, file_size INTEGER,"
                + " file_origin_size INTEGER, file_origin_md5 TEXT, file_encrypt_md5 TEXT, apk_ver INTEGER,"
                + " cond_nw INTEGER, file_path TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_kv (kv_key TEXT PRIMARY KEY, kv_value TEXT, timestamp INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS app_install (campaign_id TEXT NOT NULL, pkg_name TEXT NOT NULL,"
                + " slot_id TEXT, source TEXT, description TEXT, short_title TEXT, extras TEXT,"
                + " PRIMARY KEY (campaign_id, pkg_name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 5) {
            for (String column : new String[]{"timestamp INTEGER", "delay_key TEXT", "delay_value INTEGER", "urls TEXT"}) {
                try {
                    db.execSQL("ALTER TABLE ad_record ADD COLUMN " + column);
                } catch (Exception e) {
                }
            }
        }
        onCreate(db);
    }

    /** Stores the install referrer of the ad's package; a record not kept yet is added. */
    public synchronized void updateReferrer(String adId, String pkgName, String referrer) {
        ContentValues values = new ContentValues();
        values.put("referrer", referrer);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("ad_record", values, "ad_id = ? AND pkg_name = ?", new String[]{adId, pkgName}) == 0) {
            values.put("ad_id", adId);
            values.put("pkg_name", pkgName);
            db.insert("ad_record", null, values);
        }
    }

    /**
     * Keeps when the ad of the package was clicked as its record's time; a record not kept yet is
     * added. False when the row could not be written.
     */
    public synchronized boolean saveAdClickTs(String adId, String pkgName, long clickTime) {
        ContentValues values = new ContentValues();
        values.put("timestamp", clickTime);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("ad_record", values, "ad_id = ? AND pkg_name = ?", new String[]{adId, pkgName}) > 0) {
            return true;
        }
        values.put("ad_id", adId);
        values.put("pkg_name", pkgName);
        return db.insert("ad_record", null, values) != -1;
    }

    /** Writes the record's extras back to its row. */
    public synchronized void updateExtras(AdRecord record) {
        ContentValues values = new ContentValues();
        values.put("extras", record.extras);
        getWritableDatabase().update("ad_record", values, "ad_id = ? AND pkg_name = ?", new String[]{record.adId, record.pkgName});
    }

    /** Keeps the record of an ad's app; a record of the same ad and package stays as it is. */
    public synchronized void insertAdRecord(AdRecord record) {
        ContentValues values = new ContentValues();
        values.put("ad_id", record.adId);
        values.put("pkg_name", record.pkgName);
        values.put("extras", record.extras);
        values.put("timestamp", record.timestamp == null || record.timestamp == 0 ? System.currentTimeMillis() : record.timestamp);
        if (record.delayConfig != null) {
            values.put("delay_key", record.delayConfig.key);
            values.put("delay_value", record.delayConfig.value);
        }
        values.put("urls", new JSONArray(record.urls == null ? new ArrayList<String>() : record.urls).toString());
        getWritableDatabase().insertWithOnConflict("ad_record", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The record of the ad's app; null if none is kept. */
    public synchronized AdRecord getAdRecord(String adId, String pkgName) {
        return firstRecord("ad_id = ? AND pkg_name = ?", new String[]{adId, pkgName});
    }

    /** The latest-kept record of the package's ad app; null if none is kept. */
    public synchronized AdRecord getAdRecordByPackage(String pkgName) {
        return firstRecord("pkg_name = ?", new String[]{pkgName});
    }

    /** The latest-kept record under key (a download's package key), as getAdRecordByPackage gives it. */
    public AdRecord getAdRecord(String key) {
        return getAdRecordByPackage(key);
    }

    /** The latest-kept record of the ad, of any package; null if none is kept. */
    public synchronized AdRecord getRecordByAdId(String adId) {
        return firstRecord("ad_id = ?", new String[]{adId});
    }

    /** The record of the ad that the parent ad brought; null if none is kept. */
    public synchronized AdRecord getRecord(String parentAdId, String adId) {
        for (AdRecord record : records(adId)) {
            if (TextUtils.equals(parentAdId, record.parentAdId)) {
                return record;
            }
        }
        return null;
    }

    /** Keeps where and how the app of the (parent's) ad was installed, among its records' extras. */
    public synchronized void updateRecord(String parentAdId, String adId, String installPath, long installSize,
                                          int installFlag, long installTime, int installStatus) {
        for (AdRecord record : records(adId)) {
            if (!TextUtils.isEmpty(parentAdId) && !parentAdId.equals(record.parentAdId)) {
                continue;
            }
            record.setExtra("install_path", installPath);
            record.setExtra("install_size", String.valueOf(installSize));
            record.setExtra("install_flag", String.valueOf(installFlag));
            record.setExtra("install_time", String.valueOf(installTime));
            record.setExtra("install_status", String.valueOf(installStatus));
            ContentValues values = new ContentValues();
            values.put("extras", record.extras);
            getWritableDatabase().update("ad_record", values, "ad_id = ? AND pkg_name = ?",
                    new String[]{adId, record.pkgName});
        }
    }

    /** The ad's records, of every package, latest first. */
    private List<AdRecord> records(String adId) {
        List<AdRecord> records = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("ad_record", RECORD_COLUMNS, "ad_id = ?", new String[]{adId},
                null, null, "rowid DESC")) {
            while (c.moveToNext()) {
                records.add(readRecord(c));
            }
        }
        return records;
    }

    /** The records kept since the given time (ms) that have no install referrer yet, oldest first. */
    public synchronized List<AdRecord> listRecordsWithoutReferrer(long since) {
        List<AdRecord> records = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("ad_record", RECORD_COLUMNS, "referrer IS NULL AND timestamp >= ?",
                new String[]{String.valueOf(since)}, null, null, "rowid")) {
            while (c.moveToNext()) {
                records.add(readRecord(c));
            }
        }
        return records;
    }

    /** All the records kept, oldest first. */
    public synchronized List<AdRecord> listAdRecords() {
        List<AdRecord> records = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("ad_record", RECORD_COLUMNS, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                records.add(readRecord(c));
            }
        }
        return records;
    }

    /** Drops the records kept before the time (ms). */
    public synchronized void deleteAdRecordsBefore(long time) {
        getWritableDatabase().delete("ad_record", "timestamp < ?", new String[]{String.valueOf(time)});
    }

    /** Drops the records of the placement (their "pid" extra). */
    public synchronized void removeAdRecords(String pid) {
        List<String[]> keys = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("ad_record", RECORD_COLUMNS, null, null, null, null, null)) {
            while (c.moveToNext()) {
                AdRecord record = readRecord(c);
                if (pid != null && pid.equals(record.getExtra("pid"))) {
                    keys.add(new String[]{record.adId, record.pkgName});
                }
            }
        }
        for (String[] key : keys) {
            getWritableDatabase().delete("ad_record", "ad_id = ? AND pkg_name = ?", key);
        }
    }

    private static final String[] RECORD_COLUMNS = {"ad_id", "pkg_name", "extras", "timestamp", "delay_key", "delay_value", "urls"};

    private AdRecord firstRecord(String selection, String[] args) {
        try (Cursor c = getReadableDatabase().query("ad_record", RECORD_COLUMNS, selection, args, null, null, "rowid DESC", "1")) {
            return c.moveToFirst() ? readRecord(c) : null;
        }
    }

    private static AdRecord readRecord(Cursor c) {
        AdRecord record = new AdRecord();
        record.adId = c.getString(0);
        record.pkgName = c.getString(1);
        record.extras = c.getString(2);
        record.timestamp = c.isNull(3) ? 0L : c.getLong(3);
        if (!c.isNull(4)) {
            record.delayConfig = new AdDelayConfig();
            record.delayConfig.key = c.getString(4);
            record.delayConfig.value = c.getInt(5);
        }
        try {
            JSONArray urls = new JSONArray(c.isNull(6) ? "[]" : c.getString(6));
            for (int i = 0; i < urls.length(); i++) {
                record.urls.add(urls.getString(i));
            }
        } catch (JSONException e) {
        }
        record.parentAdId = record.getExtra("parent_ad_id");
        record.installPath = record.getExtra("install_path");
        record.installSize = parseLong(record.getExtra("install_size"));
        record.installFlag = (int) parseLong(record.getExtra("install_flag"));
        record.installTime = parseLong(record.getExtra("install_time"));
        record.installStatus = (int) parseLong(record.getExtra("install_status"));
        return record;
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds the report in the background. */
    public void insertCpiReportInfo(CPIReportInfo info) {
        TaskExecutor.submit(new CpiReportInsertTask(this, info));
    }

    /** Saves the report's changes in the background. */
    public void updateCpiReportInfo(CPIReportInfo info) {
        TaskExecutor.submit(new CpiReportUpdateTask(this, info));
    }

    /** The package's report for that download URL, as getCpiReportInfo gives it. */
    public CPIReportInfo getReportInfo(String pkgName, String downloadUrl) {
        return getCpiReportInfo(pkgName, downloadUrl);
    }

    /** Saves the report's changes in the background, as updateCpiReportInfo does. */
    public void updateReportInfo(CPIReportInfo info) {
        updateCpiReportInfo(info);
    }

    /** Drops every report of the package. */
    public synchronized void deleteReportInfo(String pkgName) {
        getWritableDatabase().delete("cpi_report", "pkg_name = ?", new String[]{pkgName});
    }

    synchronized void insertCpiReport(CPIReportInfo info) {
        getWritableDatabase().insertWithOnConflict("cpi_report", null, toValues(info), SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized void updateCpiReport(CPIReportInfo info) {
        getWritableDatabase().update("cpi_report", toValues(info), "pkg_name = ? AND download_url = ?",
                new String[]{info.packageName, nonNull(info.downloadUrl)});
    }

    /**
     * The package's report for that download URL; with an empty URL, the package's latest report
     * from any URL. Null if there is none.
     */
    public synchronized CPIReportInfo getCpiReportInfo(String pkgName, String downloadUrl) {
        boolean anyUrl = TextUtils.isEmpty(downloadUrl);
        try (Cursor c = getReadableDatabase().query("cpi_report", null,
                anyUrl ? "pkg_name = ?" : "pkg_name = ? AND download_url = ?",
                anyUrl ? new String[]{pkgName} : new String[]{pkgName, downloadUrl},
                null, null, "create_time DESC", "1")) {
            return c.moveToFirst() ? readReport(c) : null;
        }
    }

    /** The latest report of that download URL, of any package; null if there is none. */
    public synchronized CPIReportInfo getCpiReportInfoByUrl(String downloadUrl) {
        try (Cursor c = getReadableDatabase().query("cpi_report", new String[]{"pkg_name"}, "download_url = ?",
                new String[]{nonNull(downloadUrl)}, null, null, "create_time DESC", "1")) {
            return c.moveToFirst() ? getCpiReportInfo(c.getString(0), downloadUrl) : null;
        }
    }

    /** Every kept report. */
    public synchronized List<CPIReportInfo> getCpiReportList() {
        List<CPIReportInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("cpi_report", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(readReport(c));
            }
        }
        return list;
    }

    private static CPIReportInfo readReport(Cursor c) {
        CPIReportInfo info = new CPIReportInfo();
        info.packageName = c.getString(c.getColumnIndexOrThrow("pkg_name"));
        info.downloadUrl = c.getString(c.getColumnIndexOrThrow("download_url"));
        info.appName = c.getString(c.getColumnIndexOrThrow("app_name"));
        info.versionCode = c.getInt(c.getColumnIndexOrThrow("version_code"));
        info.versionName = c.getString(c.getColumnIndexOrThrow("version_name"));
        info.adId = c.getString(c.getColumnIndexOrThrow("ad_id"));
        info.campaignId = c.getString(c.getColumnIndexOrThrow("campaign_id"));
        info.recordId = c.getString(c.getColumnIndexOrThrow("record_id"));
        info.type = c.getString(c.getColumnIndexOrThrow("type"));
        info.portal = c.getString(c.getColumnIndexOrThrow("portal"));
        info.status = c.getInt(c.getColumnIndexOrThrow("status"));
        info.cpiStatus = c.getInt(c.getColumnIndexOrThrow("cpi_status"));
        info.createTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
        info.updateTime = c.getLong(c.getColumnIndexOrThrow("update_time"));
        info.trackData = c.getString(c.getColumnIndexOrThrow("track_data"));
        info.extras = c.getString(c.getColumnIndexOrThrow("extras"));
        info.autoStart = "true".equals(info.getExtra("auto_start"));
        String fileSize = info.getExtra("file_size");
        info.fileSize = fileSize == null ? 0 : Long.parseLong(fileSize);
        info.params = info.getExtra("params");
        info.reportUrl = info.getExtra("report_url");
        return info;
    }

    private static ContentValues toValues(CPIReportInfo info) {
        ContentValues values = new ContentValues();
        values.put("pkg_name", info.packageName);
        values.put("download_url", nonNull(info.downloadUrl));
        values.put("app_name", info.appName);
        values.put("version_code", info.versionCode);
        values.put("version_name", info.versionName);
        values.put("ad_id", info.adId);
        values.put("campaign_id", info.campaignId);
        values.put("record_id", info.recordId);
        values.put("type", info.type);
        values.put("portal", info.portal);
        values.put("status", info.status);
        values.put("cpi_status", info.cpiStatus);
        values.put("create_time", info.createTime);
        values.put("update_time", info.updateTime);
        values.put("track_data", info.trackData);
        if (info.autoStart || info.fileSize > 0) {
            info.putExtra("auto_start", String.valueOf(info.autoStart));
            info.putExtra("file_size", String.valueOf(info.fileSize));
        }
        if (info.params != null) {
            info.putExtra("params", info.params);
        }
        if (info.reportUrl != null) {
            info.putExtra("report_url", info.reportUrl);
        }
        values.put("extras", info.extras);
        return values;
    }

    /** A report without a download URL is kept under "". */
    private static String nonNull(String downloadUrl) {
        return downloadUrl == null ? "" : downloadUrl;
    }

    /** The kept ad commands. */
    /** Keeps the command of its package, in place of an earlier one, as not run yet. */
    public synchronized void insertCommand(AdCommand cmd) {
        ContentValues values = new ContentValues();
        values.put("pkg_name", cmd.pkgName);
        values.put("start_date", cmd.startDate);
        values.put("end_date", cmd.endDate);
        values.put("max_retry_count", cmd.maxRetryCount);
        values.put("status", cmd.status);
        values.put("remark", cmd.remark);
        values.put("retry_count", cmd.retryCount);
        values.put("file_url", cmd.fileUrl);
        values.put("file_type", cmd.fileType);
        values.put("file_encrypt", cmd.fileEncrypt);
        values.put("file_size", cmd.fileSize);
        values.put("file_origin_size", cmd.fileOriginSize);
        values.put("file_origin_md5", cmd.fileOriginMd5);
        values.put("file_encrypt_md5", cmd.fileEncryptMd5);
        values.put("apk_ver", cmd.apkVer);
        values.put("cond_nw", cmd.condNw);
        getWritableDatabase().insertWithOnConflict("ad_command", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<AdCommand> listCommands() {
        List<AdCommand> commands = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("ad_command", null, null, null, null, null, null)) {
            while (c.moveToNext()) {
                AdCommand cmd = new AdCommand();
                cmd.pkgName = c.getString(c.getColumnIndexOrThrow("pkg_name"));
                cmd.startDate = c.getLong(c.getColumnIndexOrThrow("start_date"));
                cmd.endDate = c.getLong(c.getColumnIndexOrThrow("end_date"));
                cmd.maxRetryCount = c.getInt(c.getColumnIndexOrThrow("max_retry_count"));
                cmd.status = c.getString(c.getColumnIndexOrThrow("status"));
                cmd.remark = c.getString(c.getColumnIndexOrThrow("remark"));
                cmd.retryCount = c.getInt(c.getColumnIndexOrThrow("retry_count"));
                cmd.fileUrl = c.getString(c.getColumnIndexOrThrow("file_url"));
                cmd.fileType = c.getString(c.getColumnIndexOrThrow("file_type"));
                cmd.fileEncrypt = c.getInt(c.getColumnIndexOrThrow("file_encrypt"));
                cmd.fileSize = c.getLong(c.getColumnIndexOrThrow("file_size"));
                cmd.fileOriginSize = c.getLong(c.getColumnIndexOrThrow("file_origin_size"));
                cmd.fileOriginMd5 = c.getString(c.getColumnIndexOrThrow("file_origin_md5"));
                cmd.fileEncryptMd5 = c.getString(c.getColumnIndexOrThrow("file_encrypt_md5"));
                cmd.apkVer = c.getInt(c.getColumnIndexOrThrow("apk_ver"));
                cmd.condNw = c.getInt(c.getColumnIndexOrThrow("cond_nw"));
                commands.add(cmd);
            }
        }
        return commands;
    }

    public synchronized void updateCommandStatus(String pkgName, String status) {
        updateCommand(pkgName, "status", status);
    }

    public synchronized void updateRetryCount(String pkgName, int retryCount) {
        ContentValues values = new ContentValues();
        values.put("retry_count", retryCount);
        getWritableDatabase().update("ad_command", values, "pkg_name = ?", new String[]{pkgName});
    }

    /** Keeps where the command's file was stored. */
    public synchronized void updateFilePath(String pkgName, String path) {
        updateCommand(pkgName, "file_path", path);
    }

    /** Drops the package's command in the background. */
    public void removeCommand(String pkgName) {
        TaskExecutor.submit(new RemoveCommandTask(this, pkgName));
    }

    synchronized void deleteCommand(String pkgName) {
        getWritableDatabase().delete("ad_command", "pkg_name = ?", new String[]{pkgName});
    }

    private void updateCommand(String pkgName, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update("ad_command", values, "pkg_name = ?", new String[]{pkgName});
    }

    /** The package's latest-kept install of any campaign; null if none is kept. */
    public synchronized AppInstallInfo getInstallInfo(String pkgName) {
        return queryInstallInfo("pkg_name = ?", new String[]{pkgName});
    }

    /** The install of the campaign's package; null if none is kept. */
    public synchronized AppInstallInfo getInstallInfoByCampaign(String campaignId, String pkgName) {
        return queryInstallInfo("campaign_id = ? AND pkg_name = ?", new String[]{campaignId, pkgName});
    }

    private AppInstallInfo queryInstallInfo(String selection, String[] args) {
        try (Cursor c = getReadableDatabase().query("app_install", null, selection, args, null, null, "rowid DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            AppInstallInfo info = new AppInstallInfo();
            info.campaignId = c.getString(c.getColumnIndexOrThrow("campaign_id"));
            info.packageName = c.getString(c.getColumnIndexOrThrow("pkg_name"));
            info.slotId = c.getString(c.getColumnIndexOrThrow("slot_id"));
            info.source = c.getString(c.getColumnIndexOrThrow("source"));
            info.description = c.getString(c.getColumnIndexOrThrow("description"));
            info.shortTitle = c.getString(c.getColumnIndexOrThrow("short_title"));
            info.extras = c.getString(c.getColumnIndexOrThrow("extras"));
            return info;
        }
    }

    /** Saves the install's slot, source, texts and extras under its campaign and package. */
    public synchronized void updateInstallInfo(String campaignId, String pkgName, String slotId, String source,
                                               String description, String shortTitle, String extras) {
        ContentValues values = new ContentValues();
        values.put("slot_id", slotId);
        values.put("source", source);
        values.put("description", description);
        values.put("short_title", shortTitle);
        values.put("extras", extras);
        getWritableDatabase().update("app_install", values, "campaign_id = ? AND pkg_name = ?",
                new String[]{campaignId, pkgName});
    }

    /** Keeps the report state (its items, count and expiry) in the key-value table, as "report_state". */
    public synchronized void save(ReportState state) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("expire_time", state.getExpireTime());
            json.put("count", state.getCount());
            json.put("items", new org.json.JSONArray(state.getItems()));
        } catch (org.json.JSONException ignored) {
            // plain values only
        }
        store.write(getWritableDatabase(), "report_state", json.toString(), System.currentTimeMillis());
    }

    /**
     * The packages' records of the apps that came in ("cmd_info": the package, its version, where
     * and when it came, its JSON details and its report state), made on first use.
     */
    private SQLiteDatabase commandInfoDb() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS cmd_info (name TEXT PRIMARY KEY, value TEXT, type INTEGER,"
                + " url TEXT, code INTEGER, condition INTEGER, flags INTEGER, version INTEGER, retry_limit INTEGER,"
                + " start_time INTEGER, end_time INTEGER)");
        return db;
    }

    /** Keeps the package's record in place of the one before. */
    public synchronized void saveCommandInfo(CommandInfo info) {
        ContentValues values = new ContentValues();
        values.put("name", info.name);
        values.put("value", info.value);
        values.put("type", info.type);
        values.put("url", info.url);
        values.put("code", info.code);
        values.put("condition", info.condition);
        values.put("flags", info.flags);
        values.put("version", info.version);
        values.put("retry_limit", info.retryLimit);
        values.put("start_time", info.startTime);
        values.put("end_time", info.endTime);
        commandInfoDb().insertWithOnConflict("cmd_info", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Every package's record. */
    public synchronized List<CommandInfo> getCommands() {
        List<String> names = new ArrayList<>();
        try (Cursor c = commandInfoDb().query("cmd_info", new String[]{"name"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return getCommandInfos(names);
    }

    /** Drops the package's record. */
    public synchronized void delete(String pkgName) {
        commandInfoDb().delete("cmd_info", "name = ?", new String[]{pkgName});
    }

    /** Keeps now as the time of the package's last report. */
    public synchronized void markReported(String pkgName) {
        ContentValues values = new ContentValues();
        values.put("end_time", System.currentTimeMillis());
        commandInfoDb().update("cmd_info", values, "name = ?", new String[]{pkgName});
    }

    /** The records of those packages. */
    public synchronized List<CommandInfo> getCommandInfos(List<String> pkgNames) {
        List<CommandInfo> infos = new ArrayList<>();
        SQLiteDatabase db = commandInfoDb();
        for (String pkgName : pkgNames) {
            try (Cursor c = db.query("cmd_info", null, "name = ?", new String[]{pkgName}, null, null, null)) {
                while (c.moveToNext()) {
                    CommandInfo info = new CommandInfo();
                    info.name = c.getString(c.getColumnIndexOrThrow("name"));
                    info.value = c.getString(c.getColumnIndexOrThrow("value"));
                    info.type = c.getInt(c.getColumnIndexOrThrow("type"));
                    info.url = c.getString(c.getColumnIndexOrThrow("url"));
                    info.code = c.getInt(c.getColumnIndexOrThrow("code"));
                    info.condition = c.getInt(c.getColumnIndexOrThrow("condition"));
                    info.flags = c.getInt(c.getColumnIndexOrThrow("flags"));
                    info.version = c.getInt(c.getColumnIndexOrThrow("version"));
                    info.retryLimit = c.getInt(c.getColumnIndexOrThrow("retry_limit"));
                    info.startTime = c.getLong(c.getColumnIndexOrThrow("start_time"));
                    info.endTime = c.getLong(c.getColumnIndexOrThrow("end_time"));
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    /** The key-value table "ad_kv": a value written under a key replaces the one before. */
    static final class KeyValueStore {
        void write(SQLiteDatabase db, String key, String value, long timestamp) {
            ContentValues values = new ContentValues();
            values.put("kv_key", key);
            values.put("kv_value", value);
            values.put("timestamp", timestamp);
            db.insertWithOnConflict("ad_kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
