package com.talnero.imageselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.imageselector.adapter.ImageListAdapter;
import com.talnero.imageselector.bean.Image;
import com.talnero.imageselector.common.ImageSelectorContract;
import com.talnero.imageselector.utils.StorageUtils;

import funu.TaskExecutor;
import funu.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The picker page: the device's pictures, newest first, after a camera entry. Up to 9 can be
 * chosen (ImageListAdapter keeps the order); "done" hands them back as "imageSelectList", and a
 * photo taken with the camera joins the list already chosen.
 */
public class ImageSelectorListActivity extends BaseTitleActivity implements ImageSelectorContract.ImageSelectorListListener {
    private static final String EXTRA_SELECTED = "selected";
    private static final String STATE_CAMERA_FILE = "camera_file";
    private static final int REQUEST_CAMERA = 1;
    private static final int MAX_COUNT = 9;

    private final List<Image> mImages = new ArrayList<>();
    private ImageListAdapter mAdapter;
    private String mCameraFile;

    /**
     * Opens the page with the pictures already chosen. The portal and page path are the caller's
     * stats names; this page reports nothing of its own.
     */
    public static void startForResult(Activity activity, String portal, String pagePath, ArrayList<Image> selected, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorListActivity.class);
        intent.putExtra(EXTRA_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getFeatureId() {
        return "Image_Select";
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_list);
        setTitleText(R.string.image_selector_title);
        getRightButton().setVisibility(android.view.View.VISIBLE);
        if (savedInstanceState != null) {
            mCameraFile = savedInstanceState.getString(STATE_CAMERA_FILE);
        }

        // Position 0 is drawn as the camera entry.
        mImages.add(new Image());
        mAdapter = new ImageListAdapter(this, mImages);
        mAdapter.updateSelectData((List<Image>) getIntent().getSerializableExtra(EXTRA_SELECTED));
        mAdapter.setImageSelectorListListener(this);
        RecyclerView grid = findViewById(R.id.image_selector_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(mAdapter);
        onImageSelected(mAdapter.getSelectedImage().size());
        TaskExecutor.run(new LoadImagesTask());
    }

    @Override
    public void onImageSelected(int count) {
        getRightButton().setText(getString(R.string.image_selector_done, count, MAX_COUNT));
        getRightButton().setEnabled(count > 0);
    }

    @Override
    public void onCameraClick() {
        if (mAdapter.getSelectedImage().size() >= MAX_COUNT) {
            ToastUtil.showToast(getString(R.string.zt), 0);
            return;
        }
        File file = new File(StorageUtils.getCachePath(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".imageselector.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
            mCameraFile = file.getPath();
        } catch (android.content.ActivityNotFoundException e) {
            ToastUtil.showToast(getString(R.string.image_selector_no_camera), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || TextUtils.isEmpty(mCameraFile)) {
            return;
        }
        File file = new File(mCameraFile);
        mCameraFile = null;
        if (resultCode != RESULT_OK || file.length() == 0) {
            file.delete();
            return;
        }
        // The new photo comes first after the camera entry, already chosen.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        Image photo = new Image(file.getPath(), file.getName());
        mImages.add(1, photo);
        mAdapter.getSelectedImage().add(photo);
        mAdapter.refreshData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_FILE, mCameraFile);
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
        Intent result = new Intent();
        result.putExtra("imageSelectList", new ArrayList<>(mAdapter.getSelectedImage()));
        setResult(RESULT_OK, result);
        finish();
    }

    /** Reads the pictures of the media store, newest first, off the main thread. */
    private class LoadImagesTask extends TaskExecutor.Task {
        private final List<Image> loaded = new ArrayList<>();

        @Override
        public void execute() {
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        loaded.add(new Image(path, cursor.getString(1)));
                    }
                }
            }
        }

        @Override
        public void callback(Exception e) {
            if (isFinishing()) {
                return;
            }
            mImages.addAll(loaded);
            // Drops chosen pictures that are no longer on the device.
            mAdapter.refreshData();
            onImageSelected(mAdapter.getSelectedImage().size());
        }
    }
}
