/*
 * onCreate builds the item list, hands it to a SettingAdapter, sets StorageManageItemClickListener
 * for item clicks, starts StorageManageTask and registers the mount receiver. mItems,
 * mClearCacheItem and mStroageItem are shared state that the package-level tasks and callbacks can
 * reach, and loadStorageSetting edits mItems in place. Clearing caches goes through a confirm
 * dialog before ClearCacheTask is submitted by cleanCaches.
 */
package com.lenovo.anyshare.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.setting.SettingItem;
import com.lenovo.anyshare.setting.adapter.SettingAdapter;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.stats.StatsReporter;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;
import funu.DownloadCenter;
import funu.StorageSummaryHelper;
import funu.StorageVolumeHelper;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;

/**
 * Storage settings screen: the clear-cache entry, and the storage entry where a volume holds the
 * store's folder; loading storage data and registering for media mount changes start in onCreate.
 */
public class StorageManageActivity extends BaseTitleActivity {
    SettingAdapter mAdapter;
    long mCacheLength = 0;
    SettingItem mClearCacheItem;
    /**
     * Built by getManageItems in onCreate and passed to mAdapter; loadStorageSetting removes from
     * this same list.
     */
    List<SettingItem> mItems;
    /**
     * Null when the storage entry was left out at creation, in which case loadStorageSetting does
     * nothing.
     */
    private SettingItem mStroageItem;
    /**
     * Ensures registerReceiver runs at most once and that onDestroy unregisters only a registered
     * receiver, since unregistering one that is not registered throws IllegalArgumentException.
     */
    private final AtomicBoolean mIsRegistered = new AtomicBoolean(false);
    private final BroadcastReceiver mReceiver = new StorageMountReceiver(this);

    /**
     * Queues ClearCacheTask through TaskExecutor.submit, unlike the load methods, which use
     * execute.
     */
    final void cleanCaches() {
        TaskExecutor.submit(new ClearCacheTask(this));
    }

    @Override
    public String getFeatureId() {
        return "ManageStorage";
    }

    /**
     * Empty: the right title button has no action on this screen.
     */
    @Override
    protected void onRightButtonClick() {
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    final void dealEvent(BaseRecyclerViewHolder<SettingItem> holder) {
        // Type 11 is the clear-cache item, 12 the storage item, which opens the storage location
        // page (request 1).
        if (holder.getData().getType() == 11) {
            StatsReporter.onEvent(this, "SettingAction", "CleanCaches");
            // Nothing is deleted here; this only opens the confirmation dialog, and other item
            // types fall through with no action.
            confirmCleanCaches();
        } else if (holder.getData().getType() == 12) {
            startActivityForResult(new Intent(this, StorageSetActivity.class), 1);
        }
    }

    /**
     * Builds a new list on each call and overwrites mClearCacheItem, and also mStroageItem when
     * the entry is included. The clear-cache entry always comes first.
     */
    private List<SettingItem> getManageItems() {
        List<SettingItem> items = new ArrayList<>();
        this.mClearCacheItem = new SettingItem(11, getString(R.string.abu), getString(R.string.abs));
        items.add(this.mClearCacheItem);
        // The storage item shows only where a volume holds the store's folder.
        String storage = StorageSummaryHelper.getStorageSummary(this, StorageVolumeHelper.getVolumes(this), StorageSummaryHelper.getCurrentStorage(this)).second;
        // The Pair's second value is the summary text; TextUtils.isEmpty treats null the same as
        // empty, so either leaves the entry out.
        if (!TextUtils.isEmpty(storage)) {
            this.mStroageItem = new SettingItem(12, getString(R.string.storage_set_title), storage);
            items.add(this.mStroageItem);
        }
        return items;
    }

    final void loadCloudCacheSetting() {
        TaskExecutor.execute(new CacheSizeTask(this));
    }

    private void loadDelayDataInfo() {
        TaskExecutor.execute(new StorageManageTask(this));
    }

    /**
     * Recomputes the storage summary and updates mStroageItem in place, or drops the item when the
     * text comes back empty. It does nothing before onCreate has built the list, or when the entry
     * was left out at creation.
     */
    final void loadStorageSetting() {
        if (this.mItems != null && this.mStroageItem != null) {
            Pair pair = StorageSummaryHelper.getStorageSummary(this, StorageVolumeHelper.getVolumes(this), StorageSummaryHelper.getCurrentStorage(this));
            // Without a summary text the storage entry is dropped from the list
            if (TextUtils.isEmpty((CharSequence) pair.second)) {
                this.mItems.remove(this.mStroageItem);
            } else {
                this.mStroageItem.setSummary((String) pair.second);
            }
        }
    }

    /**
     * The file data scheme is required because mount and unmount broadcasts carry the volume path
     * as a file URI, and a filter without a scheme would not match them.
     */
    private void registerSDReceiver() {
        if (this.mIsRegistered.compareAndSet(false, true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.MEDIA_MOUNTED");
            filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
            filter.addDataScheme("file");
            registerReceiver(this.mReceiver, filter);
        }
    }

    /**
     * Shows a confirmation with message abv under the fragment tag "clean". The factory's builder
     * is cast to ConfirmDialogFragment.Builder to reach setOnOkListener and show.
     */
    public void confirmCleanCaches() {
        DialogBuilder builder = ConfirmDialogFactory.confirmDialog();
        builder.setMessage(getString(R.string.abv));
        ConfirmDialogFragment.Builder confirmBuilder = (ConfirmDialogFragment.Builder) builder;
        confirmBuilder.setOnOkListener(new CleanCacheConfirmListener(this));
        confirmBuilder.show(this, "clean");
    }

    /**
     * Handles only request 1, from the storage location page. With RESULT_OK (-1) it refreshes
     * DownloadCenter and schedules StorageSettingCallback through TaskExecutor.executeDelayed. Any
     * other result for that request is ignored, and other requests go to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == -1) {
                DownloadCenter.refresh();
                TaskExecutor.executeDelayed(new StorageSettingCallback(this), 0, 150);
                return;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w3);
        setTitleText(R.string.ad3);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.aqj);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new SettingAdapter();
        // getManageItems also sets mClearCacheItem and mStroageItem, so it runs before the adapter
        // receives data and before background loading starts.
        this.mItems = getManageItems();
        this.mAdapter.updateData(this.mItems, true);
        this.mAdapter.setItemClickListener(new StorageManageItemClickListener(this));
        recyclerView.setAdapter(this.mAdapter);
        loadDelayDataInfo();
        registerSDReceiver();
    }

    /**
     * super.onDestroy runs first; the receiver is then unregistered only if registerSDReceiver
     * actually registered it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mIsRegistered.compareAndSet(true, false)) {
            unregisterReceiver(this.mReceiver);
        }
    }
}
