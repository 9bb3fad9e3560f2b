/*
 * Shows the user's profile as five rows (avatar, name, gender, age and bio), filled from
 * ProfileEditManager and routed through one onClick switch. Avatar picks go through
 * PermissionHandler to AvatarChangeListener. Name and bio open UserItemSettingActivity with
 * request code 4, and its result code 2 or 3 says which field was saved. Gender and age use picker
 * fragments with their own listeners. Edits to avatar, name and bio add a key to
 * ProfileEditManager.pendingKeys and show a review badge, and every edit sets isChanged. When
 * onBackPressedEx runs on a changed page, it saves pendingKeys as the audit field and posts
 * "update_user_info".
 */
package com.talnero.login.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.core.utils.JsonListUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.login.setting.view.AccountItemView;
import com.talnero.login.setting.view.ChooseGenderFragment;
import com.talnero.login.setting.view.SelectAgeStageFragment;
import com.talnero.user.UserManager;

import funu.EventBus;
import funu.LoginManager;
import funu.PermissionHandler;
import funu.ProfileEditManager;
import funu.StatsReporter;
import funu.UserPrefs;

import java.util.List;

import video.watchit.R;

public class UserAccountSettingActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * The avatar, gender and age rows are package-private because AvatarChangeListener,
     * GenderSelectListener and AgeSelectListener update them directly.
     */
    AccountItemView avatarItemView;
    private AccountItemView nameItemView;
    AccountItemView genderItemView;
    AccountItemView ageItemView;
    private AccountItemView bioItemView;
    /**
     * Starts false, is set by every successful edit and is read only in onBackPressedEx.
     */
    boolean isChanged;

    @Override
    public String getFeatureId() {
        return null;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    private void initView() {
        this.avatarItemView = (AccountItemView) findViewById(R.id.a1s);
        this.nameItemView = (AccountItemView) findViewById(R.id.a28);
        this.genderItemView = (AccountItemView) findViewById(R.id.a20);
        this.ageItemView = (AccountItemView) findViewById(R.id.a1q);
        this.bioItemView = (AccountItemView) findViewById(R.id.a1t);
        this.avatarItemView.setOnClickListener(this);
        this.nameItemView.setOnClickListener(this);
        this.genderItemView.setOnClickListener(this);
        this.ageItemView.setOnClickListener(this);
        this.bioItemView.setOnClickListener(this);
        // The callback is set on the shared PermissionHandler holder. Photo results reach it
        // because onActivityResult forwards every request code other than 4 to that holder.
        PermissionHandler.Holder.INSTANCE.setCallback(new AvatarChangeListener(this));
    }

    private void bindDataToView() {
        ProfileEditManager.getInstance().setUserId(LoginManager.getUserId());
        this.avatarItemView.setAvatarAndContent(ProfileEditManager.getInstance().getPhotoPath(), "");
        this.nameItemView.setAvatarAndContent("", ProfileEditManager.getInstance().getName());
        this.genderItemView.setAvatarAndContent("", ProfileEditManager.getInstance().getGender());
        this.genderItemView.setGenderDrawable(ProfileEditManager.getInstance().getGender());
        this.ageItemView.setAvatarAndContent("", ProfileEditManager.getInstance().getAge());
        this.bioItemView.setAvatarAndContent("", ProfileEditManager.getInstance().getBio());
        bindReviewStateData();
    }

    private void bindReviewStateData() {
        // The audit field is a JSON list of field keys awaiting review, in the format
        // onBackPressedEx writes. A null or empty field means no badges are shown.
        String auditField = ProfileEditManager.getInstance().getAuditField();
        if (TextUtils.isEmpty(auditField)) {
            return;
        }
        // Only "avatar", "nick_name" and "description" map to rows; gender and age never show a
        // review badge.
        List<String> auditList = JsonListUtils.parseList(auditField, String.class);
        if (auditList.contains("avatar")) {
            this.avatarItemView.setShowReviewState(true);
        }
        if (auditList.contains("nick_name")) {
            this.nameItemView.setShowReviewState(true);
        }
        if (auditList.contains("description")) {
            this.bioItemView.setShowReviewState(true);
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is the request code startItemSettingActivity uses. Every other code is treated as a
        // photo picker result.
        if (requestCode == 4) {
            saveNameOrBioData(data, resultCode);
        } else {
            PermissionHandler.Holder.INSTANCE.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void onAvatarClick() {
        // The modify counts are strings, and only exactly "0" blocks editing with a toast. Null or
        // any other value passes on to the review check, and an item under review shows a reminder
        // instead of opening the picker.
        if ("0".equals(ProfileEditManager.getInstance().getAvatarModifyCount())) {
            ToastUtils.showText(getResources().getString(R.string.da), 0);
        } else if (this.avatarItemView.isReviewShown()) {
            underReviewRemind();
        } else {
            pveStats("photo");
            PermissionHandler.Holder.INSTANCE.showPicker(this);
        }
    }

    private void onItemNameClick() {
        // Follows the same order as the avatar: an exhausted modify count first, then the review
        // badge, then the editor.
        if ("0".equals(ProfileEditManager.getInstance().getNameModifyCount())) {
            ToastUtils.showText(getResources().getString(R.string.a3d), 0);
        } else if (this.nameItemView.isReviewShown()) {
            underReviewRemind();
        } else {
            pveStats("nickname");
            startItemSettingActivity(this.nameItemView.getItemName(), this.nameItemView.getItemContent(), true);
        }
    }

    private void onItemGenderClick() {
        // The picker receives the row's current text, and its listener holds the fragment so it
        // can close it.
        ChooseGenderFragment fragment = ChooseGenderFragment.newInstance(this.genderItemView.getItemContent());
        fragment.setOnGenderSelectListener(new GenderSelectListener(this, fragment));
        fragment.show(getSupportFragmentManager(), "gender");
    }

    private void onItemAgeClick() {
        SelectAgeStageFragment fragment = SelectAgeStageFragment.newInstance(this.ageItemView.getItemContent());
        fragment.setOnAgeSelectListener(new AgeSelectListener(this, fragment));
        fragment.show(getSupportFragmentManager(), "age");
    }

    private void onItemBioClick() {
        if ("0".equals(ProfileEditManager.getInstance().getBioModifyCount())) {
            ToastUtils.showText(getResources().getString(2131755177), 0);
        } else if (this.bioItemView.isReviewShown()) {
            underReviewRemind();
        } else {
            pveStats("bio");
            // When the profile bio is empty, the editor opens with an empty text rather than
            // whatever the row displays.
            if (!TextUtils.isEmpty(ProfileEditManager.getInstance().getBio())) {
                startItemSettingActivity(this.bioItemView.getItemName(), this.bioItemView.getItemContent(), false);
            } else {
                startItemSettingActivity(this.bioItemView.getItemName(), "", false);
            }
        }
    }

    private void pveStats(String itemType) {
        ClickStatsBean clickStatsBean = new ClickStatsBean(getBaseContext());
        // For example, a name click reports "/setting/profile/nickname".
        clickStatsBean.path = "/setting/profile/" + itemType;
        clickStatsBean.source = getClass().getSimpleName();
        StatsReporter.report(clickStatsBean);
    }

    private void underReviewRemind() {
        ToastUtils.showRes(R.string.b3, 0);
    }

    private void saveNameOrBioData(Intent data, int resultCode) {
        // data is null when the editor closes without calling returnData, as after back or a save
        // of unchanged text, so nothing is updated.
        if (data == null) {
            return;
        }
        // 2 means a name was saved and 3 a bio, matching the codes returnData sets in
        // UserItemSettingActivity. Any other code is ignored.
        if (resultCode == 2) {
            this.nameItemView.setAvatarAndContent("", data.getStringExtra("key_content"));
            addAuditsState("nick_name");
            // The nickname is written to the row, the audit keys, the preferences, the current
            // user and ProfileEditManager, so every copy shows the new value.
            this.nameItemView.setAccountSettingReviewState(0);
            UserPrefs.setNickname(data.getStringExtra("key_content"));
            UserManager.getInstance().getCurrentUser().mNickname = data.getStringExtra("key_content");
            this.isChanged = true;
            ProfileEditManager.getInstance().setName(data.getStringExtra("key_content"));
        } else if (resultCode == 3) {
            this.bioItemView.setAvatarAndContent("", data.getStringExtra("key_content"));
            this.bioItemView.setAccountSettingReviewState(0);
            addAuditsState("description");
            this.isChanged = true;
            ProfileEditManager.getInstance().setBio(data.getStringExtra("key_content"));
        }
    }

    final void addAuditsState(String fieldName) {
        // The contains check keeps each key once, so editing the same field twice adds no
        // duplicate to the saved audit list.
        if (!ProfileEditManager.getInstance().pendingKeys.contains(fieldName)) {
            ProfileEditManager.getInstance().pendingKeys.add(fieldName);
        }
    }

    private void startItemSettingActivity(String itemName, String itemContent, boolean isNameSetting) {
        Intent intent = new Intent(this, UserItemSettingActivity.class);
        intent.putExtra("key_title", itemName);
        intent.putExtra("key_content", itemContent);
        intent.putExtra("key_is_name_setting", isNameSetting);
        // Request code 4 is the one that onActivityResult routes to saveNameOrBioData.
        startActivityForResult(intent, 4);
    }

    @Override
    public void onBackPressedEx() {
        if (this.isChanged) {
            // pendingKeys is serialized to JSON and becomes the audit field that
            // bindReviewStateData parses. Nothing is saved or posted when no edit happened.
            ProfileEditManager.getInstance().setAuditField(JsonListUtils.toJson(ProfileEditManager.getInstance().pendingKeys));
            EventBus.getInstance().post("update_user_info");
        }
        super.onBackPressedEx();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a1q:
                onItemAgeClick();
                return;
            case R.id.a1s:
                onAvatarClick();
                return;
            case R.id.a1t:
                onItemBioClick();
                return;
            case R.id.a20:
                onItemGenderClick();
                return;
            case R.id.a28:
                onItemNameClick();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBarLayout().setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.hf));
        setTitleText(getResources().getString(R.string.b1));
        getTitleView().setTextColor(ContextCompat.getColor(getBaseContext(), R.color.da));
        setContentView(R.layout.kz);
        initView();
        bindDataToView();
    }

    @Override
    protected void onLeftButtonClick() {
        // The left title button goes through onBackPressedEx so that the audit save and the event
        // run on this path too.
        onBackPressedEx();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRightButtonClick() {
    }
}
