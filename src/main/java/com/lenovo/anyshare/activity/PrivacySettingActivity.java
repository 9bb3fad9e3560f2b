package com.lenovo.anyshare.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.dialog.PrivacySettingDialog;
import com.lenovo.anyshare.preference.privacy.PrivacyManager;
import com.lenovo.anyshare.preference.privacy.PrivacySettings;
import com.lenovo.anyshare.setting.SettingItem;
import com.lenovo.anyshare.setting.adapter.SettingAdapter;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The privacy settings page: who may see the account's fans, join time, likes, comments, follows
 * and gender. A row opens PrivacySettingDialog; PrivacySettingCallback keeps the choice.
 */
public class PrivacySettingActivity extends BaseTitleActivity {
    private static final String[] KEYS = {"fans_privacy_setting", "registered_privacy_setting", "like_privacy_setting",
            "comment_privacy_setting", "follow_privacy_setting", "gendar_privacy_setting"};
    private static final int[] TITLES = {R.string.privacy_fans, R.string.privacy_joined, R.string.privacy_likes,
            R.string.privacy_comments, R.string.privacy_follow, R.string.privacy_gender};

    public SettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w3);
        setTitleText(R.string.user_settings_privacy);
        RecyclerView list = findViewById(R.id.aqj);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingAdapter();
        List<SettingItem> items = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            items.add(new SettingItem(i, getString(TITLES[i]), getMsg(KEYS[i])));
        }
        adapter.updateData(items, true);
        adapter.setItemClickListener(new HolderItemClickListener<SettingItem>() {
            @Override
            public void onHolderChildViewEvent(BaseRecyclerViewHolder<SettingItem> holder, int id) {
                SettingItem item = holder.getData();
                PrivacySettingDialog.Companion.showDialog(PrivacySettingActivity.this, KEYS[item.getType()], item.getTitle(),
                        new PrivacySettingCallback(PrivacySettingActivity.this, KEYS[item.getType()], item, holder.getAdapterPosition()));
            }

            @Override
            public void onHolderChildItemEvent(BaseRecyclerViewHolder<SettingItem> holder, int position, Object data, int id) {
            }
        });
        list.setAdapter(adapter);
    }

    /** The text of the key's current state. */
    public String getMsg(String key) {
        PrivacySettings.PrivacyState state = PrivacyManager.getInstance().getPrivacyState(key);
        if (state == PrivacySettings.PrivacyState.FRIENDS) {
            return getString(R.string.privacy_friends);
        }
        return getString(state == PrivacySettings.PrivacyState.MYSELF ? R.string.privacy_myself : R.string.privacy_everyone);
    }

    @Override
    public String getFeatureId() {
        return "PrivacySetting";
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
