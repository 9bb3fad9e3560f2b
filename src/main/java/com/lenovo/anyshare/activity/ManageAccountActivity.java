/*
 * Account management screen with two rows, of types 10 and 11. onCreate gives the rows to a
 * SettingAdapter whose clicks go to ManageAccountItemClickListener. dealEvent routes by the tapped
 * row's type: 10 launches the account settings route and 11 opens DeleteAccountActivity. Each of
 * these also logs a SettingAction stats event.
 */
package com.lenovo.anyshare.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.setting.SettingItem;
import com.lenovo.anyshare.setting.adapter.SettingAdapter;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.stats.StatsReporter;

import funu.NavigationManager;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class ManageAccountActivity extends BaseTitleActivity {
    private RecyclerView mRecyclerView;

    final void dealEvent(BaseRecyclerViewHolder<SettingItem> holder, int position) {
        // Any type other than 10 or 11 does nothing and logs no event.
        int id = holder.getData().getType();
        if (id == 10) {
            NavigationManager.getInstance().build("sit:///user/account/settings").launch(this);
            StatsReporter.onEvent(this, "SettingAction", "account_edit");
        } else if (id == 11) {
            startActivity(new Intent(this, DeleteAccountActivity.class));
            StatsReporter.onEvent(this, "SettingAction", "account_delete");
        }
    }

    private List<SettingItem> getManageItems() {
        List<SettingItem> list = new ArrayList<>();
        // These two values must match the cases in dealEvent; the rows appear in this order.
        list.add(new SettingItem(10, getString(R.string.oq), ""));
        list.add(new SettingItem(11, getString(R.string.n0), ""));
        return list;
    }

    @Override
    public String getFeatureId() {
        return "ManageAccount";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w3);
        setTitleText(R.string.zq);
        this.mRecyclerView = (RecyclerView) findViewById(R.id.aqj);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SettingAdapter mAdapter = new SettingAdapter();
        mAdapter.updateData(getManageItems(), true);
        mAdapter.setItemClickListener(new ManageAccountItemClickListener(this));
        this.mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }
}
