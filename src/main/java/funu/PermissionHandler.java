/*
 * Drives avatar photo selection. A popup offers camera or gallery; each path checks runtime
 * permissions, launches a system activity and routes its result back through onActivityResult.
 * Request code 1 is a gallery pick and 2 is a camera capture; both feed cropImage, which launches
 * a square crop with code 3. The crop result goes to the PickCallback with its source, then is
 * decoded, saved as the avatar and pushed to UserManager. cameraFile, cropFile and lastSource must
 * last from launch to result, so the instance that started a request has to receive its
 * onActivityResult.
 */
package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.talnero.core.io.sfile.SFile;

import java.io.File;
import java.util.UUID;

import video.watchit.R;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.permission.PermissionUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.core.Logger;
import com.talnero.user.UserManager;

public class PermissionHandler {
    /**
     * Set to "album" or "take" when a pick result arrives. The crop result passes it along, so it
     * reflects the pick that fed that crop.
     */
    private String lastSource = "";
    private PickCallback callback;
    /**
     * Target file given to the camera app, read back when request code 2 returns.
     */
    private File cameraFile;
    /**
     * Output file given to the crop activity, read back when request code 3 returns.
     */
    private File cropFile;

    public static class Holder {
        /**
         * One shared handler, created when Holder is first used, so the file fields carry state
         * between a launch and its result.
         */
        public static PermissionHandler INSTANCE = new PermissionHandler();
    }

    /**
     * Only one callback is kept; a later call replaces it, and with null the crop result skips the
     * chosen-photo notice.
     */
    public void setCallback(PickCallback callback) {
        this.callback = callback;
    }

    /**
     * Second step of the camera path, reached once CAMERA is granted. Capture also needs storage
     * write access; without it the permission is requested and CropPermissionCallback continues
     * the flow.
     */
    final void openCamera(final Context context) {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            captureImage(context);
            return;
        }
        PveStatsBuilder pveBuilder = PveStatsBuilder.create();
        pveBuilder.append("/UerProfile");
        pveBuilder.append("/Crop");
        pveBuilder.append("/SysDialog");
        final String pveName = pveBuilder.build();
        if (context instanceof Activity) {
            PermissionUtils.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new CropPermissionCallback(this, context, pveName));
        }
        // The show event is reported even when the context is not an Activity and no request was
        // made.
        StatsReporter.reportShow(pveName, "permission_crop", null);
    }

    public void pickFromGallery(Context context) {
        if (context != null) {
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                // OPEN_DOCUMENT exists from API 19; older releases fall back to GET_CONTENT.
                if (Build.VERSION.SDK_INT >= 19) {
                    intent.setAction("android.intent.action.OPEN_DOCUMENT");
                } else {
                    intent.setAction("android.intent.action.GET_CONTENT");
                }
                intent.addCategory("android.intent.category.OPENABLE");
                // Code 1 tells onActivityResult this was a gallery pick; a context that is not an
                // Activity launches nothing.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 1);
                }
            } catch (Exception e) {
                // Launch failures, such as no app handling the intent, show a toast and are
                // logged.
                ToastUtils.show(R.string.a5c, 0);
                Logger.error("accountSetting", "get photo from gallery error! ", e);
            }
        }
    }

    /**
     * Entry to the camera path: it needs CAMERA first, then openCamera checks storage.
     */
    public void chooseCamera(final Context context) {
        if (PermissionUtils.hasPermission(context, "android.permission.CAMERA")) {
            openCamera(context);
            return;
        }
        PveStatsBuilder pveBuilder = PveStatsBuilder.create();
        pveBuilder.append("/UerProfile");
        pveBuilder.append("/Camera");
        pveBuilder.append("/SysDialog");
        final String pveName = pveBuilder.build();
        if (context instanceof Activity) {
            PermissionUtils.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA"}, new CameraPermissionCallback(this, context, pveName));
        }
        StatsReporter.reportShow(pveName, "permission_camera", null);
    }

    /**
     * Entry to the gallery path, gated only on storage write permission.
     */
    public void chooseGallery(final Context context) {
        if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            pickFromGallery(context);
            return;
        }
        PveStatsBuilder pveBuilder = PveStatsBuilder.create();
        pveBuilder.append("/UerProfile");
        pveBuilder.append("/Gallery");
        pveBuilder.append("/SysDialog");
        final String pveName = pveBuilder.build();
        if (context instanceof Activity) {
            PermissionUtils.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new GalleryPermissionCallback(this, context, pveName));
        }
        StatsReporter.reportShow(pveName, "permission_gallery", null);
    }

    public void showPicker(Context context) {
        View pickerView = LayoutInflater.from(context).inflate(R.layout.ah, null);
        // -1 is MATCH_PARENT for both sizes, and 81 is Gravity.BOTTOM | CENTER_HORIZONTAL, so the
        // picker sits at the bottom.
        PopupWindow pw = new PopupWindow(pickerView, -1, -1);
        pw.setFocusable(true);
        pw.showAtLocation(pickerView, 81, 0, 0);
        pickerView.findViewById(R.id.axh).setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.j3));
        // Each option row gets a listener holding this handler, the context and the popup.
        pickerView.findViewById(R.id.ak).setOnClickListener(new PopupDismissListener2(this, context, pw));
        pickerView.findViewById(R.id.am).setOnClickListener(new PopupDismissListener(this, context, pw));
        View btnClose = (ImageView) pickerView.findViewById(R.id.jd);
        btnClose.setOnClickListener(new PopupCloseClick(this, pw));
        TextView updateCount = (TextView) pickerView.findViewById(R.id.azp);
        // When a modify count exists, it is shown and the inflated layout is kept. Otherwise the
        // close button and title are re-anchored above R.id.xp and the title padding is reset.
        if (!TextUtils.isEmpty(ProfileEditManager.getInstance().getAvatarModifyCount())) {
            updateCount.setVisibility(View.VISIBLE);
            updateCount.setText(context.getResources().getString(R.string.a1o, new Object[]{ProfileEditManager.getInstance().getAvatarModifyCount()}));
            return;
        }
        ((ConstraintLayout.LayoutParams) btnClose.getLayoutParams()).bottomToTop = R.id.xp;
        View title = (TextView) pickerView.findViewById(R.id.awr);
        title.setPadding(context.getResources().getDimensionPixelSize(R.dimen.jd), context.getResources().getDimensionPixelSize(R.dimen.gl), 0, context.getResources().getDimensionPixelSize(R.dimen.hn));
        ((ConstraintLayout.LayoutParams) title.getLayoutParams()).bottomToTop = R.id.xp;
    }

    /**
     * Launches the camera to write into a fresh file, with result code 2; a null file means
     * storage is unavailable.
     */
    public void captureImage(Context context) {
        try {
            Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
            this.cameraFile = createImageFile();
            if (this.cameraFile == null) {
                ToastUtils.show(R.string.a5b, 0);
                return;
            }
            // From API 24 plain file URIs cannot be shared with other apps. So the file is created
            // up front, and read and write grants go with the content Uri from ShareFileUri.
            if (Build.VERSION.SDK_INT >= 24) {
                ensureFile(this.cameraFile);
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            i.putExtra("output", ShareFileUri.getUriForSFile(context, SFile.create(this.cameraFile)));
            i.putExtra("mime_type", "image/jpeg");
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(i, 2);
            }
        } catch (Exception e) {
            ToastUtils.show(R.string.a5c, 0);
        }
    }

    /**
     * Creates missing parent directories and an empty file. The results of mkdirs and
     * createNewFile are not checked; IO failures reach captureImage's catch.
     */
    private void ensureFile(File file) throws Exception {
        if (file.exists()) {
            return;
        }
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
    }

    /**
     * Builds a random UUID-named .jpeg path without creating the file. From API 21 it needs
     * mounted external storage and returns null otherwise, which both callers report with a toast.
     */
    private File createImageFile() {
        File path;
        String imageFileName = UUID.randomUUID().toString() + ".jpeg";
        if (Build.VERSION.SDK_INT >= 21) {
            if (!Environment.getExternalStorageState().equals("mounted")) {
                return null;
            }
            path = new File(FileStoreManager.getRootFile(), imageFileName);
        } else {
            path = FileStoreManager.getFile(imageFileName).toFile();
        }
        return path;
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        String chosenPath2;
        // -1 is Activity.RESULT_OK; any cancelled or failed result is ignored without a message.
        if (resultCode == -1) {
            if (requestCode == 1) {
                this.lastSource = "album";
                if (data == null || data.getData() == null) {
                    ToastUtils.show(R.string.a5c, 0);
                    return;
                }
                try {
                    // A Uri that cannot be turned into a path becomes an empty path, which falls
                    // through to the error toast below.
                    chosenPath2 = ShareFileUri.getPathFromUri(context, data.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    chosenPath2 = "";
                }
                if (!TextUtils.isEmpty(chosenPath2)) {
                    try {
                        if (chosenPath2.startsWith("file:///")) {
                            chosenPath2 = chosenPath2.replace("file:///", "/");
                        }
                        cropImage(ShareFileUri.getUriForFile(context, new File(chosenPath2)), context);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.show(R.string.a5c, 0);
                    }
                } else {
                    ToastUtils.show(R.string.a5c, 0);
                }
            } else if (requestCode == 2) {
                this.lastSource = "take";
                // Relies on the cameraFile set by captureImage; a missing file means the camera
                // wrote nothing.
                File file = this.cameraFile;
                if (file == null || !file.exists()) {
                    ToastUtils.show(R.string.a5c, 0);
                    return;
                }
                cropImage(ShareFileUri.getUriForFile(context, this.cameraFile), context);
            } else if (requestCode == 3) {
                // The crop output must exist. The callback gets its path and lastSource before the
                // file is decoded and saved as the avatar.
                File file2 = this.cropFile;
                if (file2 == null || !file2.exists()) {
                    ToastUtils.show(R.string.a5c, 0);
                    return;
                }
                PickCallback pickCallback = this.callback;
                if (pickCallback != null) {
                    pickCallback.onPhotoChosen(this.cropFile.getAbsolutePath(), this.lastSource);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(this.cropFile.getAbsolutePath());
                if (bitmap != null) {
                    // Only a successful save updates the user icon and refreshes the portal. A
                    // decode failure shows a toast after the callback has already run.
                    if (AvatarHelper.saveAvatar(context, Bitmap.CompressFormat.PNG, bitmap)) {
                        UserManager.getInstance().updateUserIcon(-1, AvatarHelper.getSavedAvatar(context));
                        PortalRequester.refresh(true, true);
                    }
                } else {
                    ToastUtils.show(R.string.a5c, 0);
                }
            }
        }
    }

    /**
     * Asks a crop activity for a 1:1, 150x150 JPEG written to a new file, with result code 3.
     * return-data false keeps the bitmap out of the result Intent, so the output file is read
     * instead.
     */
    private void cropImage(Uri ufile, Context context) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP", null);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(ufile, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            this.cropFile = createImageFile();
            if (this.cropFile == null) {
                ToastUtils.show(R.string.a5b, 0);
                return;
            }
            // The output is a plain file Uri, unlike the content Uri used as input.
            intent.putExtra("output", Uri.fromFile(this.cropFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 3);
            }
        } catch (Exception e) {
            ToastUtils.show(R.string.a5c, 0);
        }
    }

    /**
     * Receives the cropped file's absolute path and its source, "album" or "take".
     */
    public interface PickCallback {
        void onPhotoChosen(String str, String str2);
    }
}
