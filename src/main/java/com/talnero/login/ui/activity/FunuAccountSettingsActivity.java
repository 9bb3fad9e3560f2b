/*
 * Lets the user edit their nickname, gender and avatar, then saves any changes to the user
 * preferences and the user manager. The avatar comes from the camera or the gallery. Either image
 * is passed to the system crop activity, and the cropped file is shown in a circle and decoded
 * into a bitmap for saving. Request codes link the steps: 1 is the gallery, 2 is the camera and 3
 * is the crop, and onActivityResult routes each one. The "portal" extra switches between a "login"
 * mode and a normal mode. In "login" mode the OK button is always enabled and back asks for
 * confirmation.
 */
package com.talnero.login.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talnero.base.activity.BaseActivity;
import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.utils.permission.PermissionsHelper;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.user.UserManager;
import com.talnero.widget.UpperCaseButton;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.viewpager.ViewPagerIndicator;

import funu.AccountInitHelper;
import funu.AvatarHelper;
import funu.ConfirmDialogFactory;
import funu.FileStoreManager;
import funu.ImageTransitions;
import funu.LoginManager;
import funu.ProfileChangeNotifier;
import funu.Prefs;
import funu.ShareFileUri;
import funu.StatsReporter;
import funu.UserPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

import video.watchit.R;
import funu.PveStatsBuilder;

public class FunuAccountSettingsActivity extends BaseActivity {

    private ImageView mAvatarView;
    private View mBindLayout;
    private View mBindPhoneLayout;
    private View mBindFacebookLayout;
    private ImageView mBindPhoneSelectIcon;
    private ImageView mBindFbSelectIcon;
    private ImageView mBindPhoneIcon;
    private ImageView mBindFbIcon;
    private RelativeLayout mContentRl;
    private RelativeLayout mAvatarLayout;
    private ImageButton mCloseButton;
    private UpperCaseButton mOkButton;
    FrameLayout mOkButtonLayout;
    private View mDirectEnter;

    EditText mNickNameEditText;
    private RadioButton mMaleRadioButton;
    private RadioButton mFemaleRadioButton;
    private RadioGroup mSexBoxlayout;
    private TextView mBindFbTv;
    private TextView mBindPhoneTv;

    private ViewPager mAvatarViewPager;
    private FragmentManager mFragmentManager;
    private ViewStub mLoginStub;

    private ViewPagerIndicator mViewPagerIndicator;
    /**
     * Bitmap decoded from the cropped file. saveUserProfile writes it out only when mIconIndex is
     * 9.
     */
    private Bitmap mAvatarBitmap;
    /**
     * Read from the "portal" intent extra. The value "login" turns on the mode described by
     * isInformationCompleteAction.
     */
    private String mPortal;
    private boolean mSexChanged = false;
    /**
     * Set only after a successful crop result. It decides whether saveUserProfile updates the
     * icon.
     */
    private boolean mIconChanged;
    /**
     * Capture and crop target files, each given a fresh UUID name by getAvatarPath. Both are
     * deleted in onDestroy.
     */
    private File mCameraTempFile;
    private File mCropTempFile;
    /**
     * -1 means no avatar has been picked this session, so saving falls back to the stored index. 9
     * marks a custom cropped photo.
     */
    private int mIconIndex = -1;
    /**
     * -1 makes saveUserProfile compress the avatar as JPEG; any other value makes it use PNG.
     */
    private int mAppendIconIndex = -1;
    private final int AVATAR_PAGER_NUM = 2;
    private int mAvatarSource = 0; //0: default 2: camera 3: gallery
    private boolean mIsBindMode = false;
    private Intent mDestIntent;
    /**
     * "" means no gender is chosen yet, and saveUserProfile then leaves the stored gender
     * untouched.
     */
    String mCheckGender = "";
    private String mLastNickname = "";
    protected InputFilter mLengthFilter = new LengthFilter(this);

    /**
     * Callers pass the portal here. Passing "login" gives the mode where back asks for
     * confirmation.
     */
    public static Intent getStartIntent(final Context context, final String portal) {
        Intent i = new Intent(context, FunuAccountSettingsActivity.class);
        i.putExtra("portal", portal);
        return i;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick, capture or crop leaves all state as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the picked document URI is resolved to a file path, then sent to
                // the cropper as a shareable URI.
                case 1:
                    if (data == null || data.getData() == null) {
                        ToastUtils.showToast(R.string.a5c, 0);
                        break;
                    }
                    String cropImagePath = ShareFileUri.getPath(this, data.getData());

                    if (TextUtils.isEmpty(cropImagePath)) {
                        ToastUtils.showToast(R.string.a5c, 0);
                        break;
                    }

                    try {
                        if (cropImagePath.startsWith("file:///")) {
                            cropImagePath = cropImagePath.replace("file:///", "/");
                        }
                        File cropPicFile = new File(cropImagePath);
                        startPhotoZoom(ShareFileUri.getUriForFile(this, cropPicFile));
                    } catch (Exception e) {
                        ToastUtils.showToast(R.string.a5c, 0);
                    }

                    break;
                // The camera wrote to mCameraTempFile through EXTRA_OUTPUT, so the file is read
                // instead of data. A missing file means the capture failed.
                case 2:
                    if (mCameraTempFile == null || !mCameraTempFile.exists()) {
                        ToastUtils.showToast(R.string.a5c, 0);
                        break;
                    }
                    startPhotoZoom(ShareFileUri.getUriForFile(this, mCameraTempFile));
                    break;
                // Crop result: the crop wrote to mCropTempFile because return-data was false.
                case 3:
                    boolean showError = true;
                    if (mCropTempFile != null && mCropTempFile.exists()) {
                        // Glide shows the file circle-cropped in mAvatarView. The bitmap for
                        // saving is decoded separately, without the circle transform.
                        com.bumptech.glide.load.resource.bitmap.CircleCrop transformation = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
                        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(transformation).apply(AvatarHelper.DEFAULT_OPTION);
                        getRequestManager().load(mCropTempFile.getAbsolutePath()).apply(options).transition(ImageTransitions.defaultTransition()).into(mAvatarView);
                        Bitmap tempBitmap = BitmapFactory.decodeFile(mCropTempFile.getAbsolutePath());
                        // If decoding returns null, the toast is shown and none of the icon fields
                        // change.
                        if (tempBitmap != null) {
                            mAvatarBitmap = tempBitmap;
                            mIconIndex = 9;
                            // -1 here means the custom photo is saved as JPEG.
                            mAppendIconIndex = -1;
                            mIconChanged = true;
                            showError = false;
                            // In "login" mode the button is already enabled, so it only needs
                            // enabling in the other mode.
                            if (!isInformationCompleteAction()) {
                                mOkButtonLayout.setEnabled(true);
                            }
                        }
                    }
                    if (showError) {
                        ToastUtils.showToast(R.string.a5c, 0);
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedEx() {
        // In "login" mode back opens the confirm dialog instead of closing.
        if (isInformationCompleteAction()) {
            alertExitDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.q0);
        // initData must run before initView, because initView reads mPortal to pick the button
        // text and enabled state.
        initData();
        initView();
        statsSaveUserProfileShow();
    }

    @Override
    protected void onDestroy() {
        if (mCameraTempFile != null && mCameraTempFile.exists()) {
            mCameraTempFile.delete();
        }
        if (mCropTempFile != null && mCropTempFile.exists()) {
            mCropTempFile.delete();
        }
        super.onDestroy();
    }

    final void alertExitDialog() {
        showVerifyBackConfirmDialog();
    }

    private void collectPortal(Context context, String portal) {
        try {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("portal", portal);
            com.talnero.core.stats.StatsReporter.onEvent(context, "AccountSettingPortal", map);

            Logger.debug("MyDAccountSettingsActivity", "collectPortal: " + map);
        } catch (Exception e) {
            // Nohing
        }
    }

    /**
     * Does nothing if the file exists. Otherwise it creates missing parent folders and then the
     * file. IO exceptions go to the caller's catch.
     */
    private void createEmptyFile(File file) throws Exception {
        if (file.exists()) {
            return;
        }
        File path = file.getParentFile();
        if (!path.exists()) {
            path.mkdirs();
        }
        file.createNewFile();
    }

    /**
     * Each call returns a new UUID-named .jpeg file. On Lollipop and later it returns null when
     * external storage is not mounted, and callers then show a toast and stop.
     */
    private File getAvatarPath() {
        String name = UUID.randomUUID().toString() + ".jpeg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return null;
            }
            return new File(FileStoreManager.getAvatarDir(), name);
        } else {
            return FileStoreManager.createAvatarFile(name).toFile();
        }
    }

    final void getPhotoFromCamera() {
        try {
            //利用系统自带的相机应用获取图片
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCameraTempFile = getAvatarPath();
            if (mCameraTempFile == null) {
                ToastUtils.showToast(R.string.a5b, 0);
                Logger.error("MyDAccountSettingsActivity", "get photo from camera, camera temp file is null!");
                return;
            }
            // From Nougat on, the target is created empty and the camera app is granted read and
            // write access to the shared URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createEmptyFile(mCameraTempFile);
                intentFromCapture.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            mAvatarSource = 2;
            // The camera writes the full image to this URI. The result comes back as request code
            // 2.
            intentFromCapture.putExtra(
                    MediaStore.EXTRA_OUTPUT, ShareFileUri.getUriForSFile(this, SFile.create(mCameraTempFile)));
            intentFromCapture.putExtra("mime_type", "image/jpeg");

            startActivityForResult(intentFromCapture, 2);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.a5c, 0);
            Logger.exception("MyDAccountSettingsActivity", "get photo from camera error! ", e);
        }
    }

    final void getPhotoFromGallery() {
        try {
            mAvatarSource = 3;
            Intent intent = new Intent();
            intent.setType("image/*");
            // Uses the document picker from KitKat on and GET_CONTENT before that. The result
            // comes back as request code 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            } else {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.a5c, 0);
            Logger.exception("MyDAccountSettingsActivity", "get photo from gallery error! ", e);
        }
    }

    final void jumpToInterest() {
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method is active, using the nickname field's
        // window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mNickNameEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, mPortal stays null, so isInformationCompleteAction returns false.
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("portal")) {
            mPortal = intent.getStringExtra("portal");
        } else {
            mPortal = "personal";
        }
        AccountInitHelper.init();
        setAnimationEnabled(false);
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        mAvatarView = (ImageView) findViewById(R.id.e8);
        mAvatarLayout = (RelativeLayout) findViewById(R.id.ao6);
        mCloseButton = (ImageButton) findViewById(R.id.g_);
        mNickNameEditText = (EditText) findViewById(R.id.sh);
        mNickNameEditText.setBackgroundResource(R.drawable.iw);
        mMaleRadioButton = (RadioButton) findViewById(R.id.a_y);
        mFemaleRadioButton = (RadioButton) findViewById(R.id.u3);
        mSexBoxlayout = (RadioGroup) findViewById(R.id.amx);
        mOkButton = (UpperCaseButton) findViewById(R.id.gu);
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        mOkButton.setTypeface(typeface);
        mOkButtonLayout = (FrameLayout) findViewById(R.id.un);

        setSexCheckBox();
        // "login" mode: the button is enabled from the start. Otherwise it stays disabled until a
        // crop succeeds.
        if (isInformationCompleteAction()) {
            mOkButton.setText(R.string.a3k);
            mOkButtonLayout.setEnabled(true); // Enable all time.
        } else {
            mOkButton.setText(R.string.ab6);
            mOkButtonLayout.setEnabled(false);
        }
        mNickNameEditText.setText(UserPrefs.getNickName());
        setListener();
        AvatarHelper.loadAvatar(this, mAvatarView);
    }

    /**
     * True only for the portal "login". For example "personal", the default, or null both give
     * false.
     */
    final boolean isInformationCompleteAction() {
        if (TextUtils.isEmpty(mPortal)) {
            return false;
        }
        if (mPortal.equals("login")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isTourLogin() {
        return "fm_flash".equals(mPortal) || "fm_login".equals(mPortal);
    }

    final void requestCameraPermissions() {
        String[] permissionArray = new String[]{Manifest.permission.CAMERA};
        // Without the camera permission, a system request is made under a stats route built from
        // three segments and the prompt is reported. With the permission, capture starts at once.
        if (!PermissionsHelper.hasPermission(this, Manifest.permission.CAMERA)) {
            PveStatsBuilder routeBuilder = PveStatsBuilder.create();
            routeBuilder.append("/UerProfile");
            routeBuilder.append("/Camera");
            routeBuilder.append("/SysDialog");

            String requstPortal = routeBuilder.build();
            PermissionsHelper.requestPermissions(
                    this,
                    permissionArray,
                    new PermissionResultCallback(this, requstPortal));
            StatsReporter.reportShow(requstPortal, "permission_camera", null);
        } else {
            getPhotoFromCamera();
        }
    }

    /**
     * Compares each edited value with its stored value and writes only the ones that differ. It
     * sets RESULT_OK only if something changed, then reports the outcome.
     */
    final void saveUserProfile() {
        boolean infoChanged = false;
        boolean nickChanged = false;
        String nickName = mNickNameEditText.getText().toString().trim();

        // A blank or all-space nickname aborts the whole save: gender and avatar are not written
        // and no stats are sent.
        if (nickName.length() == 0) {
            return;
        }

        if (!nickName.equals(UserPrefs.getNickName())) {
            UserPrefs.setNickname(nickName);
            UserManager.getInstance().updateNickname(nickName);
            infoChanged = true;
            nickChanged = true;

            String pid = UserManager.getInstance().getUserId();
            // Value shaped as loginId::userId::nickname, for example "u1::p7::Ann".
            String nicknameChange =
                    LoginManager.getUserId() + "::" + pid + "::" + nickName;
            com.talnero.core.stats.StatsReporter.onEventWithValue(this, "Nickname", nicknameChange);

            Logger.debug("MyDAccountSettingsActivity", "nick name change: [" + nicknameChange + "]");
        }

        String oldSex = UserPrefs.getGender();
        // Written only when a gender was chosen and it differs from the stored one.
        if (!TextUtils.isEmpty(mCheckGender) && !TextUtils.equals(mCheckGender, oldSex)) {
            UserPrefs.setGender(mCheckGender);
            infoChanged = true;
        }

        if (mIconIndex == -1) {
            mIconIndex = UserPrefs.getUserIconIndex();
        }
        if (mIconChanged) {
            // Custom photo: the bitmap is saved to disk first. If that fails, index 1 is stored
            // instead, and the saved avatar is still handed to the user manager.
            if (mIconIndex == 9) {
                Prefs.putInt("append_user_icon", mAppendIconIndex);
                if (!AvatarHelper.saveAvatar(this, mAppendIconIndex == -1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG,
                        mAvatarBitmap)) {
                    mIconIndex = 1;
                }
                UserManager.getInstance().updateUserIcon(mIconIndex, AvatarHelper.getSavedAvatar(this));
            } else {
                UserManager.getInstance().updateUserIcon(mIconIndex, null);
            }
            UserPrefs.setUserIconIndex(mIconIndex);
            infoChanged = true;
        }

        // The caller receives RESULT_OK only when a nickname, gender or icon was actually written.
        if (infoChanged) {
            setResult(RESULT_OK);
        }

        ProfileChangeNotifier.onProfileSaved(infoChanged, mIconChanged);
        statsSaveUserProfile(mIconChanged, nickChanged, mCheckGender);
    }

    /**
     * Sets the whole window's alpha. 0.7 dims it behind the avatar popup.
     */
    final void setBackgroundAlpha(float pAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = pAlpha;
        getWindow().setAttributes(params);
    }

    private void setListener() {
        mNickNameEditText.addTextChangedListener(new NicknameTextWatcher(this));
        mNickNameEditText.setOnFocusChangeListener(new NicknameFocusListener(this));
        mOkButtonLayout.setOnClickListener(new OkClickListener(this));
        mAvatarLayout.setOnClickListener(new AvatarClickListener(this));
        mSexBoxlayout.setOnCheckedChangeListener(new SexCheckedListener(this));
        mCloseButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Only "male" and "female" check a radio button and set mCheckGender. Any other stored value
     * leaves both untouched.
     */
    private void setSexCheckBox() {
        String oldGender = UserPrefs.getGender();
        if (!TextUtils.isEmpty(oldGender)) {
            if ("male".equals(oldGender)) {
                mCheckGender = "male";
                mMaleRadioButton.setChecked(true);
            } else if ("female".equals(oldGender)) {
                mCheckGender = "female";
                mFemaleRadioButton.setChecked(true);
            }
        }
    }

    final void showPickAvatarWindow() {
        // Skips showing the popup while finishing, since the window may be going away.
        if (isFinishing()) {
            return;
        }

        hideSoftInput();
        LayoutInflater inflater = getLayoutInflater();
        View popLayout = inflater.inflate(R.layout.ag, null);
        PopupWindow pop = new PopupWindow(popLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        // The popup is focusable and has a non-null background, which lets touches outside it or
        // back close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setAnimationStyle(R.style.a3j);
        pop.setOnDismissListener(new AvatarPopupDismissListener(this));
        pop.showAtLocation(mAvatarView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window while the popup is open. The dismiss listener is set just above.
        setBackgroundAlpha(0.7f);
        View pickCamera = popLayout.findViewById(R.id.ak);
        // Each option gets the popup, so it can close the popup itself.
        pickCamera.setOnClickListener(new CameraClickListener(this, pop));
        View pickGallery = popLayout.findViewById(R.id.am);
        pickGallery.setOnClickListener(new GalleryClickListener(this, pop));
        View reset = popLayout.findViewById(R.id.al);
        reset.setOnClickListener(new CancelPickClickListener(this, pop));
    }

    private void showVerifyBackConfirmDialog() {
        SIDialogFragment fragment = ConfirmDialogFactory.confirmDialog()
                .setMessage(getString(R.string.xm))
                .setOkButton(getString(R.string.ab6))
                .setCancelButton(getString(R.string.ee))
                .build();
        DialogBuilder builder = fragment.getBuilder();
        builder.setOnOkListener(new ConfirmBackListener(this));
        builder.setOnCancelListener(new CancelBackListener(this));
        fragment.show(getSupportFragmentManager(), "check_back", null);

        statsPopupShow();
    }

    /**
     * Sends the image URI to the system crop action for a square 150x150 JPEG, written to a new
     * mCropTempFile. The result comes back as request code 3.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP", null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            intent.putExtra("scale", true);
            // With no data returned, the cropped image is only read from the EXTRA_OUTPUT file.
            intent.putExtra("return-data", false);

            mCropTempFile = getAvatarPath();
            // If no file path is available, the crop is not started and a toast is shown.
            if (mCropTempFile == null) {
                ToastUtils.showToast(R.string.a5b, 0);
                Logger.error("MyDAccountSettingsActivity", "start photo zoom, crop temp file is null!");
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropTempFile));
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.a5c, 0);
            Logger.exception("MyDAccountSettingsActivity", "start photo zoom error! ", e);
        }
    }

    /**
     * Reports the cancel click on the confirm-back dialog under the portal.
     */
    final void statsCancelPopupShow() {
        PveStatsBuilder routeBuilder = PveStatsBuilder.create();
        routeBuilder.append("/PersonInfo");
        routeBuilder.append("/ConfirmBack");
        StatsReporter.reportClick(routeBuilder.build(), mPortal, "/cancel", null);
    }

    /**
     * Reports the save click on the same dialog route.
     */
    final void statsConfirmPopupShow() {
        PveStatsBuilder routeBuilder = PveStatsBuilder.create();
        routeBuilder.append("/PersonInfo");
        routeBuilder.append("/ConfirmBack");
        StatsReporter.reportClick(routeBuilder.build(), mPortal, "/save", null);
    }

    private void statsPopupShow() {
        PveStatsBuilder routeBuilder = PveStatsBuilder.create();
        routeBuilder.append("/PersonInfo");
        routeBuilder.append("/ConfirmBack");
        StatsReporter.reportShow(routeBuilder.build(), mPortal, null);
    }

    /**
     * The gender entry is "" when none was chosen.
     */
    private void statsSaveUserProfile(
            boolean isAvatarModified, boolean isNickModified, String sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("portal", mPortal);
        map.put("gender", sex);
        map.put("nickname", isNickModified ? "true" : "false");
        map.put("avatar", isAvatarModified ? "true" : "false");

        com.talnero.core.stats.StatsReporter.onEvent(this, "UF_PersonInfoShowResult", map);
    }

    private void statsSaveUserProfileShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("portal", mPortal);
        com.talnero.core.stats.StatsReporter.onEvent(this, "UF_PersonInfoShow", map);
    }

    @Override
    public String getFeatureId() {
        return "Account";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // On ACTION_DOWN outside the focused EditText, the keyboard is hidden before the normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when the window does
        // not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void finish() {
        hideSoftInput();
        super.finish();
    }

    /**
     * Bounds are strict. For a field at (40,100) sized 200x50, a touch counts as inside only if
     * 40<x<240 and 100<y<150, so a touch exactly on an edge hides the keyboard.
     */
    public boolean isShouldHideInput(final View v, final MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            final int left = leftTop[0];
            final int top = leftTop[1];
            final int bottom = top + v.getHeight();
            final int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Clearing and restoring focusability drops the field's focus, so the cursor
                // leaves it.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }

        return false;
    }
}
