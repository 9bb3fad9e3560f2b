/*
 * Presenter for a login dialog fragment. onCreate must run first, because initConfig loads the
 * LoginConfig from the fragment's "login_config" argument and most methods read it without a null
 * check. For the "first_flash" portal, it registers its LoginResultListener with LoginManager on
 * create and removes it on destroy, and a successful finish leaves the fragment open. For other
 * portals, finishWithConfig closes the fragment. The navigate methods forward a config to the
 * router.
 */
package funu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.login.ui.view.CombinedLoginChooseView;
import com.talnero.login.ui.view.LoginChooseView;
import com.talnero.widget.dialog.base.BaseDialogFragment;

import java.util.LinkedHashMap;

public class LoginPresenter extends BasePresenter<LoginFragmentView, LoginModel, LoginHelper> implements LoginDialogView {
    LoginConfig config;
    long startTime;
    boolean resumed;
    /**
     * Created once per presenter so that the same instance can be removed from LoginManager in
     * onDestroy.
     */
    private LoginListener loginListener = new LoginResultListener(this);
    BaseDialogFragment mView;

    public LoginPresenter(LoginFragmentView view, LoginModel interactor, LoginHelper navigator) {
        super(view, interactor, navigator);
        if (view instanceof BaseDialogFragment) {
            // mView stays null unless the view is a BaseDialogFragment, which is then cast to
            // BaseDialogFragment.
            this.mView = (BaseDialogFragment) view;
        }
    }

    final LinkedHashMap<String, String> buildPortalParams() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("portal", this.config.getPortal());
        return linkedHashMap;
    }

    @Override
    public boolean isDialogShowing() {
        LoginConfig loginConfig = this.config;
        // True only when a config is loaded and its request code is 1633.
        return loginConfig != null && 1633 == loginConfig.getRequestCode();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        initConfig();
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in initConfig: the listener is removed only for the portal it
        // was added for.
        if ("first_flash".equalsIgnoreCase(this.config.getPortal())) {
            LoginManager.removeLoginListener(this.loginListener);
        }
        this.mView = null;
        // Resets startTime, which initConfig sets to the creation time in milliseconds.
        this.startTime = 0L;
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onPause() {
        this.resumed = false;
    }

    @Override
    public void onResume() {
        // The resume work is deferred by 1000 ms through LoginResumeTask rather than done here.
        TaskScheduler.execDelayed(new LoginResumeTask(this), 1000L);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The title view is looked up only when a title exists; the subtitle view is hidden when
        // the subtitle is empty, and the method then returns early.
        if (!TextUtils.isEmpty(this.config.getTitle())) {
            ((TextView) view.findViewById(video.watchit.R.id.a9s)).setText(this.config.getTitle());
        }
        TextView textView = (TextView) view.findViewById(video.watchit.R.id.a9w);
        if (textView != null) {
            if (TextUtils.isEmpty(this.config.getSubTitle())) {
                textView.setVisibility(View.GONE);
                return;
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(this.config.getSubTitle());
        }
    }

    @Override
    public Dialog setDialog(Dialog dialog) {
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // ORs two extra bits into the window flags, keeping those already set, before writing the
        // attributes back.
        attributes.flags = 1024 | attributes.flags;
        attributes.flags = 128 | attributes.flags;
        dialog.getWindow().setAttributes(attributes);
        // Key events on the dialog are handled by a DialogKeyListener bound to this presenter.
        dialog.setOnKeyListener(new DialogKeyListener(this));
        return dialog;
    }

    public void initConfig() {
        this.startTime = System.currentTimeMillis();
        Bundle arguments = getView().getFragment().getArguments();
        if (arguments != null) {
            // Precondition: the fragment arguments carry a LoginConfig under "login_config", since
            // the portal check below reads it directly.
            this.config = (LoginConfig) arguments.getParcelable("login_config");
        }
        if ("first_flash".equalsIgnoreCase(this.config.getPortal())) {
            LoginManager.addLoginListener(this.loginListener);
        }
    }

    public void navigateToLogin(LoginConfig loginConfig) {
        getRouter().openLogin(loginConfig);
    }

    public void finishWithConfig(LoginConfig loginConfig) {
        LoginManager.notifySuccess(loginConfig);
        // For "first_flash" the fragment stays open after success; every other portal closes it.
        if (!"first_flash".equalsIgnoreCase(this.config.getPortal())) {
            getView().closeFragment();
        }
    }

    public void navigateToRegister(LoginConfig loginConfig) {
        getRouter().openRegister(loginConfig);
    }

    @Override
    public void showAvatar(ImageView imageView) {
        imageView.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public void showChooser(LoginChooseView loginChooseView) {
        loginChooseView.setLoginListener(new ChooseLoginListener(this));
        // The full method list is used when showAllMethods is set or the view is not a
        // CombinedLoginChooseView; only a combined view with the flag off receives the config
        // itself.
        if (this.config.isShowAllMethods()) {
            loginChooseView.setData(LoginMethodProvider.getMethods(AppContext.getContext()));
        } else if (loginChooseView instanceof CombinedLoginChooseView) {
            ((CombinedLoginChooseView) loginChooseView).setData(this.config);
        } else {
            loginChooseView.setData(LoginMethodProvider.getMethods(AppContext.getContext()));
        }
    }

    public void navigateToVerify(LoginConfig loginConfig) {
        getRouter().openVerify(loginConfig);
    }
}
