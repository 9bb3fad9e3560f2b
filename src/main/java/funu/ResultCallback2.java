/*
 * Handles the result of LoginHandler's pending login request. A result that carries an error goes
 * to onLoginFailed. Otherwise the callback calls LoginNavigator.openLogin, reports success
 * statistics, shows a bind or login toast and calls onLoginSuccess. onFailure does nothing.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

class ResultCallback2 implements BaseUseCase.ResultCallback<HeaderView.Result> {

    final LoginHandler owner;

    ResultCallback2(LoginHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {}

    @Override
    public void onSuccess(HeaderView.Result result) {
        if (result.getError() != null) {
            owner.onLoginFailed(owner.pendingRequest, result.getError());
        } else {
            LoginNavigator.openLogin(AppContext.get(), true);
            // Reports three durations: total time since startTime, startTime to requestTime, and
            // requestTime to now.
            GameNavigator.statsLoginResult(owner.pendingRequest.getPortal(), owner.pendingRequest.getLoginType(), "success", System.currentTimeMillis() - owner.startTime, null, owner.requestTime - owner.startTime, System.currentTimeMillis() - owner.requestTime);
            ToastUtils.show(AppContext.get().getResources().getString(owner.pendingRequest.isBindMode() ? R.string.dl : R.string.zf), 0);
            owner.onLoginSuccess(owner.pendingRequest);
        }
    }
}
