/*
 * Click handler for StorageSetActivity's storage rows, each carrying a StorageEntity in its view
 * tag. Common and Private rows become the only checked choice, Auth rows open the authorization
 * dialog, and NoPermission rows open the no-permission dialog.
 */
package com.lenovo.anyshare.activity;

import android.view.View;

import video.watchit.R;

class StorageItemClickListener implements View.OnClickListener {
    final StorageSetActivity activity;

    StorageItemClickListener(StorageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StorageSetActivity.StorageEntity entity = (StorageSetActivity.StorageEntity) v.getTag();
        // Views without an entity, or with any other type, are ignored.
        if (entity != null) {
            StorageSetActivity.StorageType type = entity.type;
            if (type == StorageSetActivity.StorageType.Common || type == StorageSetActivity.StorageType.Private) {
                // Clearing every row's check before marking this one keeps a single selection,
                // which is recorded in mCurrentEntity.
                this.activity.clearItemViewCheck();
                v.findViewById(R.id.ald).setSelected(true);
                this.activity.mCurrentEntity = entity;
            } else if (type == StorageSetActivity.StorageType.Auth) {
                this.activity.showAuthDialog();
            } else if (type == StorageSetActivity.StorageType.NoPermission) {
                this.activity.showNoPermissionDialog();
            }
        }
    }
}
