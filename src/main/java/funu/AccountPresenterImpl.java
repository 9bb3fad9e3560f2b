package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnero.core.Logger;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.login.ui.activity.AccountSettingActivity;
import com.talnero.login.ui.fragment.ChooseGenderFragment;
import com.talnero.widget.viewpager.ViewPagerIndicator;

import java.io.InputStream;

import video.watchit.R;

/**
 * Presenter of the account settings page. It shows the user's avatar, nickname, gender and how
 * the account is signed in, keeps what the user picks (one of the avatars on the pager's two
 * pages, a photo from the camera or the gallery, a nickname, a gender) and saves it through the
 * model. A user who is not signed in gets a login panel at the bottom. Opened with the "simple"
 * extra, the page is a step of its own: its next button opens the "route" extra's page, or this
 * app's main page.
 */
public class AccountPresenterImpl extends BasePresenter<LoginView, LoginModel, ActivityViewWrapper>
        implements AccountPresenter {
    private static final String TAG = "AccountPresenter";
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    /** This app's launcher page. */
    static final String appIntentUri = "intent:#Intent;action=android.intent.action.MAIN;category=android.intent.category.LAUNCHER;end";

    final Context context;
    final Activity activity;
    final AccountSettingActivity host;
    final String portal;
    final String route;
    private final boolean simpleMode;

    /** The login panel, when the page shows one. */
    View loginPanel;

    /**
     * The avatar picked on this page: a default icon (1 to 8, type 0), or 9 with a bitmap: an
     * added icon (type 1, selectedIndex 0 to 7) or a photo (type 2, selectedIndex -1).
     */
    int selectedIcon = -1;
    int selectedType;
    int selectedIndex = -1;
    Bitmap selectedBitmap;
    boolean changed;

    private String gender;
    private EditText accountEdit;
    private final LoginListener loginListener = new AccountLoginListener();

    public AccountPresenterImpl(AccountSettingView view, LoginModel model, ActivityViewWrapper router) {
        super(view, model, router);
        this.host = (AccountSettingActivity) view;
        this.activity = this.host;
        this.context = view.getContext();
        Intent intent = view.getActivityIntent();
        String from = intent.getStringExtra("portal");
        this.portal = TextUtils.isEmpty(from) ? "personal" : from;
        this.route = intent.getStringExtra("route");
        this.simpleMode = intent.getBooleanExtra("simple", false);
    }

    @Override
    public boolean isSimpleMode() {
        return this.simpleMode;
    }

    @Override
    public boolean isReady() {
        return getView() != null;
    }

    /** Shows the stored gender; a tap on it opens the gender dialog. */
    @Override
    public void loadAccountInfo() {
        this.gender = UserPrefs.getGender();
        showGender();
        this.host.getGenderAndAgeView().setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("gender", this.gender);
            ChooseGenderFragment dialog = new ChooseGenderFragment();
            dialog.setArguments(args);
            dialog.show(this.host.getSupportFragmentManager(), "choose_gender");
        });
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
        showGender();
        updateSaveButton();
    }

    private void showGender() {
        TextView genderView = (TextView) this.host.getGenderAndAgeView();
        if (TextUtils.isEmpty(this.gender)) {
            genderView.setText(R.string.account_gender_unset);
        } else {
            genderView.setText(this.context.getString(R.string.account_gender,
                    this.context.getString("male".equals(this.gender) ? R.string.account_male : R.string.account_female)));
        }
    }

    /** Says how the account is signed in, or that it is not. */
    @Override
    public void loadBindStatus() {
        TextView bindView = this.host.getTvBindAccount();
        if (LoginManager.isLogin()) {
            bindView.setText(this.context.getString(R.string.account_bound, LoginManager.getUserType()));
        } else {
            bindView.setText(R.string.account_unbound);
        }
    }

    @Override
    public void bindAvatarPager(ViewPager pager, ViewPagerIndicator indicator) {
        IconHolder holder = new IconHolder(this);
        pager.setAdapter(holder);
        indicator.setIndicatorCount(holder.getCount());
        indicator.setCurrentIndex(0);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentIndex(position);
            }
        });
    }

    @Override
    public void bindAccountEdit(EditText edit) {
        this.accountEdit = edit;
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
    }

    /** Fills the nickname, the login panel or the simple page's next button. */
    @Override
    public void refreshUserInfo() {
        String nickname = UserPrefs.getNickName();
        if (TextUtils.isEmpty(nickname)) {
            nickname = LoginManager.getUserName();
        }
        this.accountEdit.setText(nickname == null ? "" : nickname);
        if (!LoginManager.isLogin() && this.loginPanel == null) {
            this.loginPanel = ((ViewStub) this.activity.findViewById(R.id.account_login_stub)).inflate();
            this.loginPanel.findViewById(R.id.account_login_button).setOnClickListener(new AccountSettingClickListener(this));
        }
        if (this.simpleMode) {
            View next = this.activity.findViewById(R.id.account_next);
            next.setVisibility(View.VISIBLE);
            next.setOnClickListener(TextUtils.isEmpty(this.route) ? new OpenAppOnClick(this) : new RouterClickListener(this));
        }
        updateSaveButton();
    }

    @Override
    public void takePhoto() {
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void selectFromGallery() {
        startForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    private void startForResult(Intent intent, int requestCode) {
        try {
            this.activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.a5c, 0);
            Logger.w(TAG, "no page picks a photo: " + e);
        }
    }

    /** A photo from the camera (its preview) or the gallery becomes the picked avatar. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == REQUEST_CAMERA) {
                bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            } else if (data != null && data.getData() != null) {
                try (InputStream in = this.context.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "cannot read the photo: " + e);
        }
        if (bitmap == null) {
            ToastUtils.showToast(R.string.a5c, 0);
            return;
        }
        this.selectedBitmap = bitmap;
        this.selectedIcon = 9;
        this.selectedType = 2;
        this.selectedIndex = -1;
        this.changed = true;
        this.host.getRequestManager().load(bitmap).apply(AvatarHelper.DEFAULT_OPTION).into(this.host.getAvatarView());
        updateSaveButton();
    }

    @Override
    public void handleBackPress() {
        this.host.hideSoftInput();
        this.host.closeActivity();
    }

    @Override
    public void handleLeftClick() {
        handleBackPress();
    }

    /**
     * Keeps the picked avatar as the user's picture and hands the nickname and gender to the
     * model on a task; an empty nickname saves nothing.
     */
    @Override
    public void saveUserInfo() {
        final String nickname = this.accountEdit.getText().toString().trim();
        if (nickname.isEmpty()) {
            ToastUtils.showToast(R.string.account_nickname_empty, 0);
            return;
        }
        if (this.changed) {
            Bitmap avatar = this.selectedType == 0
                    ? BitmapFactory.decodeResource(this.context.getResources(), AvatarHelper.getDefaultIconRes(this.selectedIcon))
                    : this.selectedBitmap;
            if (this.selectedType == 1) {
                Prefs.putInt("append_user_icon", this.selectedIndex);
            }
            AvatarHelper.saveAvatar(this.context, this.selectedIndex == -1 && this.selectedType != 0
                    ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, avatar);
            this.changed = false;
        }
        final String pickedGender = this.gender;
        final int iconIndex = this.selectedType == 0 ? this.selectedIcon : 9;
        TaskExecutor.exec(new TaskExecutor.Task() {
            @Override
            public void execute() throws Exception {
                getInteractor().saveProfile(nickname, pickedGender, iconIndex == -1 ? UserPrefs.getUserIconIndex() : iconIndex);
            }

            @Override
            public void callback(Exception e) {
                if (e != null) {
                    Logger.w(TAG, "profile not sent: " + e);
                }
            }
        });
        this.host.getRightBtn().setEnabled(false);
        this.host.setResult(Activity.RESULT_OK);
    }

    /** Save is on while something differs from what is kept. */
    final void updateSaveButton() {
        String nickname = this.accountEdit.getText().toString().trim();
        boolean differs = this.changed || !TextUtils.equals(this.gender, UserPrefs.getGender())
                || !TextUtils.equals(nickname, UserPrefs.getNickName());
        this.host.getRightBtn().setEnabled(differs && !nickname.isEmpty());
    }

    final boolean isLoginSuccess() {
        return LoginManager.isLogin();
    }

    /** Tells the page that opened this one whether the user is now signed in. */
    final void notifyLoginResult() {
        this.activity.setResult(isLoginSuccess() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    /** Shows the signed-in user's profile again. */
    final void refreshViews() {
        loadBindStatus();
        refreshUserInfo();
        AvatarHelper.loadAvatar(this.context, this.host.getAvatarView());
    }

    @Override
    public void onCreate(Bundle bundle) {
        LoginManager.addLoginListener(this.loginListener);
    }

    @Override
    public void onDestroy() {
        LoginManager.removeLoginListener(this.loginListener);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /** The login that the panel started has ended: the page shows its outcome. */
    private class AccountLoginListener implements LoginListener {
        @Override
        public void onLoginSuccess(com.talnero.component.login.config.LoginConfig config) {
            TaskExecutor.exec(new LoginResultCallback(AccountPresenterImpl.this, config));
        }

        @Override
        public void onLoginFailed(com.talnero.component.login.config.LoginConfig config) {
            TaskExecutor.exec(new LoginResultCallback(AccountPresenterImpl.this, config));
        }

        @Override
        public void onLoginCancel(com.talnero.component.login.config.LoginConfig config) {
        }

        @Override
        public void onLogined(com.talnero.component.login.config.LoginConfig config) {
        }
    }

    /**
     * The avatar pager's two pages, each of four default icons ("icon1" to "icon4") and four added
     * icons ("icon5" to "icon8"); a tap picks one (IconClickListener).
     */
    static class IconHolder extends PagerAdapter {
        private static final int PAGES = 2;
        final AccountPresenterImpl presenter;

        IconHolder(AccountPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public int getCount() {
            return PAGES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewGroup page = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.account_avatar_page, container, false);
            IconClickListener listener = new IconClickListener(this, position);
            for (int n = 1; n <= 8; n++) {
                ImageView icon = page.findViewWithTag("icon" + n);
                icon.setImageResource(n <= 4 ? AvatarHelper.getDefaultIconRes(n + 4 * position)
                        : AvatarHelper.getAppendIconRes(n - 5 + 4 * position));
                icon.setOnClickListener(listener);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
