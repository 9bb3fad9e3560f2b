package com.lenovo.anyshare.activity;

import com.lenovo.anyshare.setting.CloudUpdateHandler;
import com.talnero.upgrade.UpgradeConfig;
import com.talnero.upgrade.UpgradeEntity;

import funu.AgreementUrls;
import funu.NavigationManager;
import funu.NavigationRequest;

import video.watchit.R;

/**
 * What the about page's rows do: a link row opens its page in the app's web view; the update row
 * drops its tip and runs the user's update check (CloudUpdateHandler).
 */
final class ContentModel {
    static final int KIND_USER_AGREEMENT = 1;
    static final int KIND_PRIVACY_POLICY = 2;

    private ContentModel() {
    }

    static AboutExpandableListAdapter.ChildItem link(int textResId, int kind) {
        AboutExpandableListAdapter.ChildItem child = new AboutExpandableListAdapter.ChildItem();
        child.textResId = textResId;
        child.kind = kind;
        child.value = kind == KIND_USER_AGREEMENT ? AgreementUrls.getUserAgreementUrl() : AgreementUrls.getPrivacyPolicyUrl();
        return child;
    }

    static void handleChildClick(AboutActivity activity, AboutExpandableListAdapter.ChildItem child) {
        NavigationRequest request = NavigationManager.getInstance().build(child.value);
        request.putString("INTENT_TAG_URL", child.value);
        request.launch(activity);
    }

    static void handleGroupClick(AboutActivity activity, AboutExpandableListAdapter.GroupViewHolder2 vh,
                                 AboutExpandableListAdapter.GroupItem group) {
        if (group.titleResId == R.string.about_check_update) {
            group.expanded = false;
            vh.setBadgeVisible(false);
            // The user's update check: the offered upgrade's dialog, else the app's market page.
            UpgradeEntity entity = UpgradeConfig.hasUpgradeTip() ? UpgradeEntity.fromConfig(activity) : null;
            if (entity != null) {
                new CloudUpdateHandler().showUpdateDialog(activity, entity);
            } else {
                new CloudUpdateHandler().openMarket(activity);
            }
        }
    }
}
