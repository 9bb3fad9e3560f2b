/*
 * Settings screen for choosing the data-use mode, stored in the data_usage_config preference as 0,
 * 1 or 2, each shown by a title string. onCreate builds a one-row list from getManageItems, which
 * also fills dialogDataList with that row plus three option items. dealEvent opens a
 * CommonSettingDialog built from dialogDataList, and DataUseDialogClickListener receives the
 * choice. finish compares mCurrentConfig, which other classes in the package can set, with the
 * value loaded at start. When they differ, it logs a stats event and broadcasts the setting.
 */
package com.lenovo.anyshare.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.dialog.CommentSettingBean;
import com.lenovo.anyshare.dialog.CommonSettingDialog;
import com.lenovo.anyshare.setting.SettingItem;
import com.lenovo.anyshare.setting.adapter.SettingAdapter;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.stats.StatsReporter;

import funu.EventBus;
import funu.SettingPrefs;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class DataUseActivity extends BaseTitleActivity {
    /**
     * Ids 16, 17 and 18 are the dialog options for config values 0, 1 and 2, whose titles match
     * the summaries chosen in getManageItems; 19 is the visible row.
     */
    private final int ITEM_ID_ALWAYS_OPEN = 16;
    private final int ITEM_ID_ONLY_WIFI = 17;
    private final int ITEM_ID_ALWAYS_CLOSE = 18;
    private final int ITEM_ID_DATA_USE = 19;
    SettingAdapter mAdapter;
    /**
     * Config as loaded at creation, or -1 before getManageItems runs.
     */
    private int mOldConfig = -1;
    int mCurrentConfig = -1;
    /**
     * getManageItems appends to this list without clearing it first.
     */
    private List<SettingItem> dialogDataList = new ArrayList();

    /**
     * Builds one dialog entry per dialogDataList item, including row 19 itself, and selects any
     * entry whose title equals the row's summary. With config 1, for example, the summary is the
     * abz string, so only item 17's entry is selected. Does nothing until mAdapter is set.
     */
    final void dealEvent(BaseRecyclerViewHolder<SettingItem> holder, int position) {
        if (this.mAdapter != null) {
            List<CommentSettingBean> list = new ArrayList<>();
            SettingItem data = holder.getData();
            for (int i = 0; i < this.dialogDataList.size(); i++) {
                CommentSettingBean settingBean = new CommentSettingBean();
                settingBean.content = this.dialogDataList.get(i).getTitle();
                if (data.getSummary().equals(settingBean.content)) {
                    settingBean.isSelect = true;
                } else {
                    settingBean.isSelect = false;
                }
                list.add(settingBean);
            }
            CommonSettingDialog dialog = CommonSettingDialog.newInstance(list);
            dialog.setOnItemClickListener(new DataUseDialogClickListener(this, data));
            dialog.show(getSupportFragmentManager(), "data_use");
        }
    }

    private List<SettingItem> getManageItems() {
        int index = SettingPrefs.getInt("data_usage_config", -1);
        // A missing value (-1) becomes 0 and is written back, so finish's broadcast also reads 0.
        if (index == -1) {
            index = 0;
            SettingPrefs.setInt("data_usage_config", 0);
        }
        // A stored value outside 0 to 2 leaves the summary empty, so no option with a non-empty
        // title is selected in the dialog.
        String summary = "";
        if (index == 0) {
            summary = getString(R.string.aby);
        } else if (index == 1) {
            summary = getString(R.string.abz);
        } else if (index == 2) {
            summary = getString(R.string.abx);
        }
        this.mOldConfig = index;
        this.mCurrentConfig = index;
        List<SettingItem> list = new ArrayList<>();
        // Every item is enabled only when the config is 0; the flag is computed once, here.
        boolean enable = index == 0;
        SettingItem dataUseItem = new SettingItem(19, getString(R.string.ac0), summary, 2, enable);
        list.add(dataUseItem);
        this.dialogDataList.add(dataUseItem);
        this.dialogDataList.add(new SettingItem(16, getString(R.string.aby), "", 2, enable));
        this.dialogDataList.add(new SettingItem(17, getString(R.string.abz), "", 2, enable));
        this.dialogDataList.add(new SettingItem(18, getString(R.string.abx), "", 2, enable));
        return list;
    }

    /**
     * isSelected is matched by reference and left unchanged; every other item is deselected and
     * enabled.
     */
    private void uncheckOthers(List<SettingItem> items, SettingItem isSelected) {
        for (int i = 0; i < items.size(); i++) {
            SettingItem settingItem = items.get(i);
            if (settingItem != isSelected) {
                settingItem.setSelected(false);
                settingItem.setEnabled(true);
            }
        }
        SettingAdapter settingAdapter = this.mAdapter;
        if (settingAdapter != null) {
            settingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Nothing is sent when the mode is unchanged. The broadcast holds one flag per value 0, 1
        // and 2, read back from prefs, so a stored -1 or out-of-range value gives all false.
        if (this.mOldConfig != this.mCurrentConfig) {
            StatsReporter.onEvent(this, "SettingAction", "data_use_open_" + this.mCurrentConfig);
            EventBus.getInstance().notifyEvent("key_data_usage_config_changed", new boolean[]{SettingPrefs.getInt("data_usage_config", -1) == 0, SettingPrefs.getInt("data_usage_config", -1) == 1, SettingPrefs.getInt("data_usage_config", -1) == 2});
        }
    }

    @Override
    public String getFeatureId() {
        return "DataUse";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aw);
        setTitleText(R.string.ac0);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.aqj);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mAdapter = new SettingAdapter();
        this.mAdapter.updateData(getManageItems(), true);
        this.mAdapter.setItemClickListener(new DataUseItemClickListener(this));
        mRecyclerView.setAdapter(this.mAdapter);
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }
}
