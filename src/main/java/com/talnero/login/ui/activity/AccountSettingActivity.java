/*
 * Drives the account settings screen, where the user edits their avatar, account name and profile
 * details. onCreate sets the layout, then initView finds the views and hands them to the
 * AccountPresenter, which loads account info and bind status and binds the avatar pager and name
 * field. Tapping the avatar opens a bottom popup that offers gallery, camera or cancel and dims
 * the window. Activity results, back presses and title-bar clicks are passed on to the presenter.
 * The right button saves through the presenter and then posts an update event.
 */
package com.talnero.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.widget.viewpager.ViewPagerIndicator;

import funu.AccountPresenter;
import funu.AccountPresenterImpl;
import funu.AccountSettingView;
import funu.ActivityViewWrapper;
import funu.AvatarHelper;
import funu.Bridge;
import funu.EventBus;
import funu.GlobalRegistry;
import funu.LoginModel;
import funu.LoginView;
import funu.PendingTask;

import video.watchit.R;

public class AccountSettingActivity extends BaseAccountSettingActivity<LoginView, Bridge>
        implements AccountSettingView {

    private ImageView mAvatarView;
    private View mGenderAndAgeView;

    private RelativeLayout mAvatarLayout;

    private TextView mTvBindAccount;

    private EditText mAccountEdit;

    private ViewPager mAvatarViewPager;
    private ViewPagerIndicator mViewPagerIndicator;

    private ViewStub mLoginStub;

    private RelativeLayout mContentRl;
    /**
     * Set in onPresenterCreate; initView calls it from its first line, so it must be assigned
     * before onCreate reaches initView.
     */
    AccountPresenter mPresenter;

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.a_);
    }

    private void initView() {
        // Simple mode swaps the title for a plain background and hides the title bar; otherwise
        // only the title text is set.
        if (mPresenter.isSimpleMode()) {
            setBackgroundResource(R.color.u9);
            hideTitleBar();
        } else {
            setTitleText(R.string.oq);
        }
        mAvatarLayout = findViewById(R.id.anq);
        if (mPresenter.isSimpleMode()) {
            ViewGroup.LayoutParams layoutParams = mAvatarLayout.getLayoutParams();
            // The 198 dp height is converted to pixels for the current screen density and written
            // onto the layout's existing params.
            layoutParams.height = DensityUtils.dpToPx(198.0f);
        }
        mAvatarView = findViewById(R.id.e8);
        mAvatarView.setOnClickListener(v -> showPickAvatarWindow());

        mGenderAndAgeView = findViewById(R.id.b19);
        // Called only after mGenderAndAgeView is assigned, so its public getter returns the found
        // view rather than null during this call; loadBindStatus below follows the same order with
        // mTvBindAccount.
        mPresenter.loadAccountInfo();

        mTvBindAccount = findViewById(R.id.ay4);
        mPresenter.loadBindStatus();

        mAccountEdit = findViewById(R.id.ai);

        Button rightBtn = getRightButton();
        rightBtn.setText(R.string.jy);
        // The cast requires the right button's parent to be a FrameLayout, or this throws
        // ClassCastException.
        FrameLayout.LayoutParams rightBtnLayoutParams = (FrameLayout.LayoutParams) rightBtn.getLayoutParams();
        rightBtnLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        Resources resources = getResources();
        int horizontalPadding = resources.getDimensionPixelSize(R.dimen.hv);
        rightBtn.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        rightBtn.setTextColor(resources.getColorStateList(R.color.a9));
        // The save button starts disabled, and nothing in initView enables it.
        rightBtn.setEnabled(false);

        mAvatarViewPager = (ViewPager) findViewById(R.id.b2r);
        mViewPagerIndicator = (ViewPagerIndicator) findViewById(R.id.b2s);

        // The pager and its indicator are passed together so the presenter can bind both to the
        // same avatar list.
        mPresenter.bindAvatarPager(mAvatarViewPager, mViewPagerIndicator);

        AvatarHelper.loadAvatar(this, mAvatarView);

        mContentRl = findViewById(R.id.anm);
        if (mPresenter.isSimpleMode()) {
            mContentRl.setPadding(0, (int) getResources().getDimension(R.dimen.oe), 0, 0);
        }
        // The listener gets this activity so taps on the empty content area can act on the screen.
        mContentRl.setOnClickListener(new HideInputClickListener(this));
        mPresenter.bindAccountEdit(mAccountEdit);
        // Runs last among the presenter calls, after bindAccountEdit, so the name field is already
        // bound when user info is refreshed.
        mPresenter.refreshUserInfo();

        // A task stored in GlobalRegistry is told it is done once the screen is fully built; null
        // means no task is waiting.
        PendingTask task = GlobalRegistry.getPendingTask();
        if (null != task) {
            task.onDone();
        }
    }

    /**
     * Opens the system details page for this app's own package with request code 1000, so the
     * result comes back through onActivityResult to the presenter. Any failure to start it is
     * swallowed and nothing is shown.
     */
    private void launchAppSettings() {
        try {
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(i, 1000);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Sets the whole window's alpha, where 1.0 is fully opaque; the avatar picker passes 0.7 to
     * dim the screen behind it.
     */
    final void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showPickAvatarWindow() {
        // Nothing is shown once the activity is finishing, since attaching a popup to a closing
        // window can fail.
        if (this.isFinishing()) {
            return;
        }
        // The keyboard is hidden first so it does not cover the popup rising from the bottom.
        hideSoftInput();
        LayoutInflater inflater = getLayoutInflater();
        View contentView = inflater.inflate(R.layout.ag, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a non-null background closes on outside taps and on the back key.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.a3j);
        // PopupDismissListener receives this activity, so it can act on the screen when the popup
        // closes.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAtLocation(mAvatarView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dim the activity while the picker is shown
        setBackgroundAlpha(0.7f);
        // Each option's listener gets both the activity and the popup so it can dismiss the picker
        // after handling the tap.
        View selectGallery = contentView.findViewById(R.id.ak);
        selectGallery.setOnClickListener(new GalleryPickListener(this, popupWindow));

        View selectCamera = contentView.findViewById(R.id.am);
        selectCamera.setOnClickListener(new CameraPickListener(this, popupWindow));

        View selectCancel = contentView.findViewById(R.id.al);
        selectCancel.setOnClickListener(new CancelPickListener(this, popupWindow));
    }

    @Override
    public AccountPresenter onPresenterCreate() {
        LoginModel model = new LoginModel();
        ActivityViewWrapper view = new ActivityViewWrapper(this);
        // The new presenter is kept in mPresenter as well as returned, because this class calls it
        // directly instead of going through a getter.
        mPresenter = new AccountPresenterImpl(this, model, view);
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Intent getActivityIntent() {
        return getIntent();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    public Button getRightBtn() {
        return getRightButton();
    }

    public ImageView getAvatarView() {
        return mAvatarView;
    }

    public View getGenderAndAgeView() {
        return mGenderAndAgeView;
    }

    public TextView getTvBindAccount() {
        return mTvBindAccount;
    }

    public EditText getAccountEdit() {
        return mAccountEdit;
    }

    @Override
    public String getFeatureId() {
        return "Account";
    }

    @Override
    protected int getButtonTextColor() {
        return R.color.fc;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active. It uses mAccountEdit's
        // window token, so this must run after initView has set that field.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mAccountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the presenter gets the same request code,
        // result code and data, including code 1000 from launchAppSettings.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedEx() {
        mPresenter.handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initView();
    }

    @Override
    protected void onLeftButtonClick() {
        mPresenter.handleLeftClick();
    }

    @Override
    protected void onRightButtonClick() {
        mPresenter.saveUserInfo();
        // The event is posted as soon as saveUserInfo returns.
        EventBus.getInstance().post("update_user_info");
    }
}
