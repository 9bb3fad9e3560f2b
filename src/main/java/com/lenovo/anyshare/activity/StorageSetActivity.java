package com.lenovo.anyshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageVolume;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.base.activity.BaseTitleActivity;

import funu.ConfirmDialogFactory;
import funu.DurationFormatter;
import funu.FileStoreManager;
import funu.StorageUtils;
import funu.StorageVolumeHelper;

import java.io.File;

import video.watchit.R;

/**
 * The storage location page that the storage page's storage row opens (request 1): a row for each
 * volume of the device. A volume with a folder of the app is a choice: the shared storage
 * (Common) or a card (Private); a card that gives the app no folder needs access (Auth), one that
 * is not mounted for writing can't be used (NoPermission). The title's right button keeps the
 * chosen folder as the file store's root and ends the page with RESULT_OK.
 */
public class StorageSetActivity extends BaseTitleActivity {

    enum StorageType {
        Common, Private, Auth, NoPermission
    }

    static class StorageEntity {
        final StorageType type;
        final StorageVolume volume;
        /** The app's folder on the volume; null for Auth and NoPermission. */
        final File root;

        StorageEntity(StorageType type, StorageVolume volume, File root) {
            this.type = type;
            this.volume = volume;
            this.root = root;
        }
    }

    StorageEntity mCurrentEntity;
    private ViewGroup mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_set_activity);
        setTitleText(R.string.storage_set_title);
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText(android.R.string.ok);
        mList = findViewById(R.id.storage_set_list);
    }

    /** Read again on each return: a card given access in the system's page comes back with a folder. */
    @Override
    protected void onResume() {
        super.onResume();
        loadItems();
    }

    private void loadItems() {
        mList.removeAllViews();
        mCurrentEntity = null;
        String current = FileStoreManager.getRootFile().getAbsolutePath();
        File[] appDirs = getExternalFilesDirs(null);
        StorageItemClickListener listener = new StorageItemClickListener(this);
        for (StorageVolume volume : StorageVolumeHelper.getVolumes(this)) {
            StorageEntity entity = toEntity(volume, appDirs);
            View row = LayoutInflater.from(this).inflate(R.layout.yi, mList, false);
            ((TextView) row.findViewById(R.id.alf)).setText(volume.getDescription(this));
            ((TextView) row.findViewById(R.id.ale)).setText(summary(entity));
            ImageView check = row.findViewById(R.id.ald);
            check.setImageResource(R.drawable.storage_check);
            if (entity.root != null && current.startsWith(entity.root.getAbsolutePath())) {
                check.setSelected(true);
                mCurrentEntity = entity;
            }
            row.setTag(entity);
            row.setOnClickListener(listener);
            mList.addView(row);
        }
    }

    private static StorageEntity toEntity(StorageVolume volume, File[] appDirs) {
        File dir = volume.getDirectory();
        if (dir == null || !Environment.MEDIA_MOUNTED.equals(volume.getState())) {
            return new StorageEntity(StorageType.NoPermission, volume, null);
        }
        for (File appDir : appDirs) {
            if (appDir != null && appDir.getAbsolutePath().startsWith(dir.getAbsolutePath())) {
                return new StorageEntity(volume.isPrimary() ? StorageType.Common : StorageType.Private, volume, appDir);
            }
        }
        return new StorageEntity(StorageType.Auth, volume, null);
    }

    private String summary(StorageEntity entity) {
        switch (entity.type) {
            case Auth:
                return getString(R.string.storage_set_auth);
            case NoPermission:
                return getString(R.string.storage_set_no_permission);
            default:
                return getString(R.string.storage_set_free, DurationFormatter.formatSize(StorageUtils.getAvailableSize(entity.root.getAbsolutePath())));
        }
    }

    void clearItemViewCheck() {
        for (int i = 0; i < mList.getChildCount(); i++) {
            mList.getChildAt(i).findViewById(R.id.ald).setSelected(false);
        }
    }

    /** The card's access is given in the system's page for it. */
    void showAuthDialog() {
        ConfirmDialogFactory.confirmDialog()
                .setMessage(getString(R.string.storage_set_auth_message))
                .setOkListener(() -> startActivity(new Intent(android.provider.Settings.ACTION_MEMORY_CARD_SETTINGS)))
                .show(this, "storage_auth");
    }

    void showNoPermissionDialog() {
        ConfirmDialogFactory.confirmDialog()
                .setMessage(getString(R.string.storage_set_no_permission_message))
                .setShowCancel(false)
                .show(this, "storage_no_permission");
    }

    @Override
    protected void onRightButtonClick() {
        if (mCurrentEntity != null && !FileStoreManager.getRootFile().getAbsolutePath().startsWith(mCurrentEntity.root.getAbsolutePath())) {
            FileStoreManager.setRootFile(mCurrentEntity.root);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    public String getFeatureId() {
        return "StorageSet";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }
}
