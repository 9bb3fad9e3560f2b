/*
 * Edits one text field, either the name or the bio, as chosen by the "key_is_name_setting" extra
 * from UserAccountSettingActivity. onCreate reads the extras, sets up the title bar with a save
 * button that starts disabled, and sizes the editor. The editor allows 20 characters on one line
 * for a name, or 80 characters with a hint for a bio, and is filled with the passed text and its
 * count. Saving requires a network connection and writes the text into ProfileEditManager. The
 * text is returned with result code 2 or 3 only when it changed or is empty; back only reports a
 * stat and closes.
 */
package com.talnero.login.setting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.core.utils.ui.ToastUtils;

import funu.NetworkUtils;
import funu.ProfileEditManager;
import funu.StatsReporter;

import video.watchit.R;

public class UserItemSettingActivity extends BaseTitleActivity {
    /**
     * tvEdit, tvCount and maxCount are package-private, which makes them visible to the
     * MaxCountTextWatcher built with this activity.
     */
    EditText tvEdit;
    TextView tvCount;
    /**
     * Set to 20 for a name or 80 for a bio in initView, which runs before bindDataToView formats
     * it into the count text.
     */
    int maxCount;
    private String title;
    private String content;
    private boolean isNameSetting;
    private TextView tvModifyCount;

    @Override
    public String getFeatureId() {
        return null;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    private void ParseData() {
        this.title = getIntent().getStringExtra("key_title");
        this.content = getIntent().getStringExtra("key_content");
        this.isNameSetting = getIntent().getBooleanExtra("key_is_name_setting", false);
    }

    private void initTitleView() {
        getRightButton().setText(getResources().getString(R.string.ab6));
        getRightButton().setVisibility(View.VISIBLE);
        getRightButtonView().setVisibility(View.VISIBLE);
        getRightButton().setEnabled(false);
        getRightButton().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getRightButton().getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.tc);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getRightButton().setTextColor(ContextCompat.getColor(this, R.color.e8));
        setTitleText(this.title);
        getTitleView().setTextColor(ContextCompat.getColor(this, R.color.cv));
        getTitleBarLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.hu));
    }

    private void initView() {
        this.tvEdit = (EditText) findViewById(R.id.rx);
        this.tvCount = (TextView) findViewById(R.id.ayr);
        this.tvModifyCount = findViewById(R.id.azp);
        if (this.isNameSetting) {
            // The name editor is single-line with an end ellipsis. The bio branch below keeps
            // multiple lines and adds a hint.
            this.maxCount = 20;
            this.tvEdit.setMaxLines(1);
            this.tvEdit.setEllipsize(TextUtils.TruncateAt.END);
            this.tvEdit.setGravity(Gravity.CENTER_VERTICAL);
            setEditTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ik), 8388629);
            return;
        }
        this.maxCount = 80;
        this.tvEdit.setGravity(Gravity.NO_GRAVITY);
        this.tvEdit.setHintTextColor(ContextCompat.getColor(this, R.color.en));
        this.tvEdit.setHint(getResources().getString(R.string.d2));
        setEditTextLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ho), 8388693);
    }

    private void setEditTextLayoutParams(int width, int height, int gravity) {
        // The layout params are changed in place without a new layout request. This works because
        // the method runs inside onCreate, before the first layout pass.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.tvEdit.getLayoutParams();
        params.width = width;
        params.height = height;
        ((FrameLayout.LayoutParams) this.tvCount.getLayoutParams()).gravity = gravity;
    }

    private void bindDataToView() {
        setTitleText(this.title);
        this.tvEdit.setText(this.content);
        this.tvEdit.setFocusable(true);
        this.tvEdit.setFocusableInTouchMode(true);
        this.tvEdit.requestFocus();
        // The count appears only for non-empty text. For example, "Alex" as a name shows "4 / 20",
        // while empty text leaves tvCount as the layout defines it.
        if (this.tvEdit.getText().length() != 0) {
            this.tvCount.setText(this.tvEdit.getText().toString().length() + " / " + this.maxCount);
        }
        // The watcher is added after setText, so filling in the initial text does not reach it.
        this.tvEdit.addTextChangedListener(new MaxCountTextWatcher(this));
        if (this.isNameSetting) {
            // The remaining modify count is shown only when ProfileEditManager holds a non-empty
            // value for this field. Both branches format it into the same string resource.
            if (!TextUtils.isEmpty(ProfileEditManager.getInstance().getNameModifyCount())) {
                setTvModifyCount(getResources().getString(R.string.a1o, ProfileEditManager.getInstance().getNameModifyCount()));
                return;
            }
            return;
        }
        if (!TextUtils.isEmpty(ProfileEditManager.getInstance().getBioModifyCount())) {
            setTvModifyCount(getResources().getString(R.string.a1o, ProfileEditManager.getInstance().getBioModifyCount()));
        }
    }

    private void setTvModifyCount(String text) {
        this.tvModifyCount.setVisibility(View.VISIBLE);
        this.tvModifyCount.setText(text);
    }

    @Override
    public void onBackPressedEx() {
        // Back never sets a result, so the settings page receives null data and ignores it.
        super.onBackPressedEx();
        ClickStatsBean clickStatsBean = new ClickStatsBean(getBaseContext());
        if (this.isNameSetting) {
            clickStatsBean.path = "/setting/nickname/back";
        } else {
            clickStatsBean.path = "/setting/bio/back";
        }
        StatsReporter.report(clickStatsBean);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read first, because initTitleView uses the title and initView uses
        // isNameSetting. setContentView must also come before initView looks up its views.
        ParseData();
        initTitleView();
        setContentView(R.layout.l0);
        initView();
        bindDataToView();
    }

    @Override
    protected void onLeftButtonClick() {
        onBackPressedEx();
    }

    @Override
    protected void onRightButtonClick() {
        // When there is no network connection, a toast is shown and the page stays open with
        // nothing written.
        if (NetworkUtils.isConnected(this)) {
            // The old value is read before the setter below overwrites it, so the comparison uses
            // the value from before this save.
            String oldText = this.isNameSetting ? ProfileEditManager.getInstance().getName() : ProfileEditManager.getInstance().getBio();
            if (this.isNameSetting) {
                ProfileEditManager.getInstance().setName(this.tvEdit.getText().toString());
            } else {
                ProfileEditManager.getInstance().setBio(this.tvEdit.getText().toString());
            }
            // The result is returned when the text is empty or differs from the old value. For
            // example, old "Alex" and typed "Alex" return no result and just finish. Empty text is
            // always returned, even if the old value was also empty. ProfileEditManager already
            // holds the typed text in both cases.
            if (TextUtils.isEmpty(this.tvEdit.getText().toString()) || !TextUtils.equals(this.tvEdit.getText().toString(), oldText)) {
                ProfileEditManager.getInstance().reloadAsync();
                // setResult runs inside returnData before finish, so the settings page receives
                // the text.
                returnData();
            }
            finish();
            return;
        }
        ToastUtils.showRes(R.string.a1c, 0);
    }

    private void returnData() {
        Intent intent = new Intent();
        ClickStatsBean clickStatsBean = new ClickStatsBean(getBaseContext());
        intent.putExtra("key_content", this.tvEdit.getText().toString());
        if (this.isNameSetting) {
            clickStatsBean.path = "/setting/nickname/save";
            // Code 2 for a name and 3 for a bio select the branch in
            // UserAccountSettingActivity.saveNameOrBioData, which reads the text from
            // "key_content".
            setResult(2, intent);
        } else {
            clickStatsBean.path = "/setting/bio/save";
            setResult(3, intent);
        }
        clickStatsBean.source = getClass().getSimpleName();
        StatsReporter.report(clickStatsBean);
    }
}
