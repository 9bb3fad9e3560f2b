package funu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talnero.component.login.config.LoginConfig;

/**
 * A sign-in service's login: the service signs the user in, then the app logs in at the server
 * with that account; the login page hears the outcome through LoginManager.
 */
public class GoogleLoginPresenterImpl extends BasePresenter2<GoogleLoginView, GoogleLoginModel, GoogleSignInHelper>
        implements GoogleLoginPresenter {
    private LoginConfig config;

    public GoogleLoginPresenterImpl(GoogleLoginView view, GoogleLoginModel model, GoogleSignInHelper helper) {
        super(view, model, helper);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments = getView().getFragment().getArguments();
        this.config = arguments == null ? null : (LoginConfig) arguments.getParcelable("login_config");
        getRouter().signIn(getView().getFragment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != GoogleSignInHelper.REQUEST_SIGN_IN) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            getView().closeFragment();
            return;
        }
        final String id = data.getStringExtra("id");
        final String email = data.getStringExtra("email");
        final String name = data.getStringExtra("name");
        TaskExecutor.exec(new TaskExecutor.Task() {
            @Override
            public void execute() throws Exception {
                getInteractor().login(getRouter().getService(), id, email, name);
            }

            @Override
            public void callback(Exception e) {
                if (e == null) {
                    LoginManager.notifySuccess(config);
                } else {
                    LoginManager.notifyFailure(config);
                    if (getView() != null) {
                        getView().closeFragment();
                    }
                }
            }
        });
    }
}
