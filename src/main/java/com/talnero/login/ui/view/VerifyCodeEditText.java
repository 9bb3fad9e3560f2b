package com.talnero.login.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The verification code's input: as many digits as the code has; a full code is handed to the
 * complete listener.
 */
public class VerifyCodeEditText extends LinearLayout {
    public interface OnCompleteListener {
        void onComplete(String inputValue);
    }

    private final EditText mEditText;
    private OnCompleteListener mListener;
    private int mCodeCount = 6;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == mCodeCount && mListener != null) {
                    mEditText.setEnabled(false);
                    mListener.onComplete(s.toString());
                }
            }
        });
        setCodeCount(mCodeCount);
    }

    public void setInputCompleteListener(OnCompleteListener listener) {
        mListener = listener;
    }

    public void setCodeCount(int count) {
        if (count > 0) {
            mCodeCount = count;
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        }
    }

    public void clearInput() {
        mEditText.setText("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
    }

    public EditText getFocusEditText() {
        return mEditText;
    }
}
