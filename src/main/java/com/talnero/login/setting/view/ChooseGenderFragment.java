/*
 * A full-screen dialog with three gender rows that marks the current choice with a check icon and
 * reports taps to a listener. The starting gender travels in the arguments bundle from newInstance
 * and is read into the gender field in onCreate. onCreateView then binds the views, and
 * onActivityCreated marks the check icon. Tapping a row passes "Female", "Male" or "Secret" to
 * onGenderSelected, and the close icon calls onCancel; onClick never dismisses the dialog itself,
 * so closing is left to the listener's side, for example through closeFragment.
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
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

/**
 * 编辑资料选择性别 Fragment
 **/
public class ChooseGenderFragment extends BaseActionDialogFragment implements View.OnClickListener {

    private LinearLayout female;//女性
    private LinearLayout male;//男性
    private LinearLayout secret;//保密
    private ImageView ivFemale;
    private ImageView ivMale;
    private ImageView ivSecret;
    private ImageView close;//关闭fragment
    private View topCorner;
    /**
     * Starts as the value from the arguments and is overwritten by getChooseContent on every row
     * tap.
     */
    private String gender;

    private OnGenderSelectListener onGenderSelectListener;

    public interface OnGenderSelectListener {
        void onGenderSelected(String gender);

        void onCancel();
    }

    public static ChooseGenderFragment newInstance(String gender) {
        ChooseGenderFragment f = new ChooseGenderFragment();
        Bundle args = new Bundle();
        args.putString("gender", gender);
        f.setArguments(args);
        return f;
    }

    public void closeFragment() {
        this.dismiss();
    }

    /**
     * Besides returning the label, this stores it in the gender field. Example: R.id.a_y yields
     * "Male", and an id outside the three rows yields null.
     */
    public String getChooseContent(int id) {
        switch (id) {
            case R.id.u3:
                gender = "Female";
                break;
            case R.id.a_y:
                gender = "Male";

                break;
            case R.id.apq:
                gender = "Secret";

                break;
            default:
                gender = null;
                break;
        }
        return gender;
    }

    /**
     * With a null view nothing is bound. setChooseGender depends on the three image views assigned
     * here, so it can only run after this.
     */
    public void initView(View view) {
        if (view != null) {
            female = view.findViewById(R.id.u3);
            male = view.findViewById(R.id.a_y);
            secret = view.findViewById(R.id.apq);
            close = view.findViewById(R.id.jd);
            topCorner = view.findViewById(R.id.axh);
            ivFemale = view.findViewById(R.id.u4);
            ivMale = view.findViewById(R.id.a_z);
            ivSecret = view.findViewById(R.id.a4j);
            topCorner.setBackground(ContextCompat.getDrawable(AppContext.getContext(), R.drawable.j3));
            female.setOnClickListener(this);
            male.setOnClickListener(this);
            secret.setOnClickListener(this);
            close.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the check icons are bound. gender still holds the argument
        // value at this point.
        setChooseGender(gender);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored, the close icon included.
        if (onGenderSelectListener == null) return;
        if (v.getId() == R.id.jd) {
            onGenderSelectListener.onCancel();
        } else {
            onGenderSelectListener.onGenderSelected(getChooseContent(v.getId()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key matches the one written in newInstance; a missing key leaves gender null,
            // and no row gets a check mark.
            gender = bundle.getString("gender");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // On API 21 and up, the translucent status flag is cleared and the window draws the
            // system bar backgrounds itself. setLayout then makes the dialog fill the screen.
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
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // window.
        View view = inflater.inflate(R.layout.ao, container, false);
        initView(view);
        return view;
    }

    /**
     * All three marks are hidden first so at most one shows. "Female" and "Male" match ignoring
     * case while "Secret" must match exactly; null or any other value leaves all marks hidden.
     */
    public void setChooseGender(String gender) {
        ivSecret.setVisibility(View.GONE);
        ivMale.setVisibility(View.GONE);
        ivFemale.setVisibility(View.GONE);
        if ("Female".equalsIgnoreCase(gender)) {
            ivFemale.setVisibility(View.VISIBLE);
        } else if ("Male".equalsIgnoreCase(gender)) {
            ivMale.setVisibility(View.VISIBLE);
        } else if ("Secret".equals(gender)) {
            ivSecret.setVisibility(View.VISIBLE);
        }
    }

    public void setOnGenderSelectListener(OnGenderSelectListener onGenderSelectListener) {
        this.onGenderSelectListener = onGenderSelectListener;
    }

    public ChooseGenderFragment getFragment() {
        return this;
    }
}
