package com.lenovo.anyshare.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.setting.adapter.SettingAdapter;
import com.talnero.base.activity.BaseTitleActivity;

import funu.LoginManager;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The settings page ("/setting/activity/usersetting", opened from the person center and the
 * login page): the account's pages while signed in, data use, storage, about, and sign-out. A
 * tapped row goes to UserSettingsHelper.
 */
public class UserSettingsActivity extends BaseTitleActivity {
    static final int ITEM_MANAGE_ACCOUNT = 1;
    static final int ITEM_PRIVACY = 2;
    static final int ITEM_DATA_USE = 3;
    static final int ITEM_STORAGE = 4;
    static final int ITEM_ABOUT = 5;

    SettingAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w3);
        setTitleText(R.string.user_settings_title);
        RecyclerView list = findViewById(R.id.aqj);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingAdapter();
        mAdapter.setItemClickListener(new HolderEventListener(this));
        list.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login or sign-out made on another page shows here on return.
        mAdapter.updateDataAndNotify(getItems(), true);
    }

    private List<SettingItem> getItems() {
        boolean login = LoginManager.isLogin();
        List<SettingItem> list = new ArrayList<>();
        if (login) {
            list.add(new SettingItem(ITEM_MANAGE_ACCOUNT, getString(R.string.zq), ""));
            list.add(new SettingItem(ITEM_PRIVACY, getString(R.string.user_settings_privacy), ""));
        }
        list.add(new SettingItem(ITEM_DATA_USE, getString(R.string.ac0), ""));
        list.add(new SettingItem(ITEM_STORAGE, getString(R.string.ad3), ""));
        list.add(new SettingItem(ITEM_ABOUT, getString(R.string.user_settings_about), ""));
        if (login) {
            list.add(new SettingItem(SettingAdapter.TYPE_SIGN_OUT, getString(R.string.user_settings_sign_out), "", 2, true));
        }
        return list;
    }

    @Override
    public String getFeatureId() {
        return "UserSettings";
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
