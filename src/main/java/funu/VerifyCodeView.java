/*
 * View contract for the verification-code screen: loading display, code input reset and access,
 * the resend button, keyboard hiding and the cannot-get-code text.
 */
package funu;

import android.widget.Button;
import android.widget.TextView;

import com.talnero.login.ui.view.VerifyCodeEditText;

public interface VerifyCodeView extends BaseView2, LoginFragmentView {
    void showLoginLoading();
    void dismissLoading();
    void resetVerifyCodeEditText();
    VerifyCodeEditText getVerifyCodeEditText();
    Button getResendButton();
    void hideSoftKeyBoard();
    TextView getCannotGetCodeTv();
}
