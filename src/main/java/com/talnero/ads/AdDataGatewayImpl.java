package com.talnero.ads;

import android.content.Context;

import com.talnero.ads.db.AdRecord;
import com.talnero.ads.inject.AdDataStore;
import com.talnero.ads.inject.AdDataGateway;

import funu.AdDbConfig;

import java.util.HashMap;
import java.util.List;

class AdDataGatewayImpl implements AdDataGateway {
    final AdDataManager manager;

    AdDataGatewayImpl(AdDataManager manager) {
        this.manager = manager;
    }

    @Override
    public AdRecord toDbRecord(AdEntry entry) {
        return AdDataStore.toDbRecord(entry);
    }

    @Override
    public long getCleanInterval() {
        return AdDbConfig.getCleanInterval();
    }

    @Override
    public long getExpireDuration() {
        return AdDbConfig.getExpireDuration();
    }

    @Override
    public long getMinInterval() {
        return AdDbConfig.getMinInterval();
    }

    @Override
    public long getMaxInterval() {
        return AdDbConfig.getMaxInterval();
    }

    @Override
    public boolean isCleanEnabled() {
        return AdDbConfig.isCleanEnabled();
    }

    @Override
    public List<AdRecord> toDbRecords(List<AdEntry> list) {
        return AdDataStore.toDbRecords(list);
    }

    @Override
    public boolean isPidEnabled(String pid) {
        return AdDbConfig.isPidEnabled(pid);
    }

    @Override
    public void saveRecord(AdRecord record) {
        AdDataStore.saveRecord(record);
    }

    @Override
    public void reportLoadResult(Context context, String portal, int successCnt) {
        AdDataStore.reportLoadResult(context, portal, successCnt);
    }

    @Override
    public void reportStats(String pid, HashMap<String, String> map) {
        AdDataStore.reportStats(pid, map);
    }

    @Override
    public void reportCommand(String type, String cmd, long size, long timestamp) {
        AdDataStore.reportCommand(type, cmd, size, timestamp);
    }

    @Override
    public boolean needRefresh(String pid, int forLanding) {
        return AdDataStore.needRefresh(pid, forLanding);
    }

    @Override
    public boolean isDbEnabled() {
        return AdDbConfig.isDbEnabled();
    }

    @Override
    public void removeRecords(String pid) {
        AdDataStore.removeRecords(pid);
    }
}
