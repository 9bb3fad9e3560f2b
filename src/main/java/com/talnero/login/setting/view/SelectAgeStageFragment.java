/*
 * A full-screen dialog listing five age-stage rows that marks the current one with a check icon
 * and reports taps to an OnAgeSelectListener. The starting value arrives in the "age" argument and
 * is read in onCreate. initView, called from onCreateView, marks it after converting it through
 * AgeStage.getAgeStage(...).getValue(). A tapped row becomes its string resource label through
 * getChooseContent and goes to onAgeSelected, while the close icon calls onCancel. Row ids, string
 * resources and check-icon ids are paired by hand across initView, getChooseContent and
 * setChooseAge, so changing one stage means editing all three places.
 */
package com.talnero.login.setting.view;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talnero.core.lang.AppContext;
import com.talnero.login.model.AgeStage;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

/**
 * 作用：选择所属年龄 Fragment
 **/
public class SelectAgeStageFragment extends BaseActionDialogFragment implements View.OnClickListener {

    private LinearLayout ageLeft18;
    private LinearLayout age18To24;
    private LinearLayout age25To34;
    private LinearLayout age35To44;
    private LinearLayout ageRight44;
    private ImageView ivAgeLeft18;
    private ImageView ivAge18To24;
    private ImageView ivAge25To34;
    private ImageView ivAge35To44;
    private ImageView ivAgeRight44;
    private ImageView close;//关闭fragment
    private View topCorner;
    /**
     * Set only from the arguments in onCreate. getChooseContent declares its own local of the same
     * name, so a tap does not change this field.
     */
    private String ageStage;

    private OnAgeSelectListener onAgeSelectListener;

    public interface OnAgeSelectListener {
        void onAgeSelected(String age);

        void onCancel();
    }

    public static SelectAgeStageFragment newInstance(String age) {
        SelectAgeStageFragment f = new SelectAgeStageFragment();
        Bundle args = new Bundle();
        args.putString("age", age);
        f.setArguments(args);
        return f;
    }

    public void closeFragment() {
        this.dismiss();
    }

    /**
     * The pairs are cj→q, ck→r, cl→s, cm→p and co→t; any other id returns null. getString needs
     * the fragment attached, which holds while its views receive clicks.
     */
    public String getChooseContent(int id) {
        String ageStage;
        switch (id) {
            case R.id.cj:
                ageStage = getString(R.string.q);
                break;
            case R.id.ck:
                ageStage = getString(R.string.r);
                break;
            case R.id.cl:
                ageStage = getString(R.string.s);
                break;
            case R.id.cm:
                ageStage = getString(R.string.p);
                break;
            case R.id.co:
                ageStage = getString(R.string.t);
                break;
            default:
                ageStage = null;
                break;
        }
        return ageStage;
    }

    public void initView(View view) {
        if (view != null) {
            // R.id.cm is the row for ageLeft18. Its label is string p in getChooseContent, and its
            // check icon is a2t, the first case in setChooseAge.
            ageLeft18 = view.findViewById(R.id.cm);
            age18To24 = view.findViewById(R.id.cj);
            age25To34 = view.findViewById(R.id.ck);
            age35To44 = view.findViewById(R.id.cl);
            ageRight44 = view.findViewById(R.id.co);
            close = view.findViewById(R.id.jd);
            topCorner = view.findViewById(R.id.axh);
            topCorner.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.j3));
            close.setOnClickListener(this);
            ageLeft18.setOnClickListener(this);
            age18To24.setOnClickListener(this);
            age25To34.setOnClickListener(this);
            age35To44.setOnClickListener(this);
            ageRight44.setOnClickListener(this);

            // The check icons must be bound before the setChooseAge call below, which changes all
            // five of their visibilities.
            ivAgeLeft18 = view.findViewById(R.id.a2t);
            ivAge18To24 = view.findViewById(R.id.a2q);
            ivAge25To34 = view.findViewById(R.id.a2r);
            ivAge35To44 = view.findViewById(R.id.a2s);
            ivAgeRight44 = view.findViewById(R.id.a2u);
            // A null or unknown stage leaves every check icon in its layout state. Otherwise, the
            // stage's value must equal one of strings p to t, ignoring case, for a mark to appear.
            if (AgeStage.getAgeStage(ageStage) == null) return;
            setChooseAge(AgeStage.getAgeStage(ageStage).getValue());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Nothing extra happens here; unlike the gender dialog, the initial mark is set in
        // initView during onCreateView.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored, the close icon included.
        if (onAgeSelectListener == null) return;
        if (v.getId() == R.id.jd) {
            onAgeSelectListener.onCancel();
        } else {
            onAgeSelectListener.onAgeSelected(getChooseContent(v.getId()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ageStage = bundle.getString("age");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // On API 21 and up, the translucent status flag is cleared and the window draws the
            // system bar backgrounds. setLayout then stretches the dialog to the full screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.al, container, false);
        initView(view);
        return view;
    }

    /**
     * All five icons are hidden first, and then at most one is shown. The strings are tested in
     * the order p, q, r, s, t, ignoring case, and a value matching none of them leaves every icon
     * hidden.
     */
    public void setChooseAge(String age) {
        ivAgeLeft18.setVisibility(View.GONE);
        ivAge18To24.setVisibility(View.GONE);
        ivAge25To34.setVisibility(View.GONE);
        ivAge35To44.setVisibility(View.GONE);
        ivAgeRight44.setVisibility(View.GONE);
        if (getString(R.string.p).equalsIgnoreCase(age)) {
            ivAgeLeft18.setVisibility(View.VISIBLE);
        } else if (getString(R.string.q).equalsIgnoreCase(age)) {
            ivAge18To24.setVisibility(View.VISIBLE);
        } else if (getString(R.string.r).equalsIgnoreCase(age)) {
            ivAge25To34.setVisibility(View.VISIBLE);
        } else if (getString(R.string.s).equalsIgnoreCase(age)) {
            ivAge35To44.setVisibility(View.VISIBLE);
        } else if (getString(R.string.t).equalsIgnoreCase(age)) {
            ivAgeRight44.setVisibility(View.VISIBLE);
        }

    }

    public void setOnAgeSelectListener(OnAgeSelectListener onAgeSelectListener) {
        this.onAgeSelectListener = onAgeSelectListener;
    }

    public SelectAgeStageFragment getFragment() {
        return this;
    }
}
