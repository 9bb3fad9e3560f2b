/*
 * Runs after a login task finishes. On success it reports the result and then either hides the
 * login views or closes the activity. Otherwise it refreshes the views and, unless the page is
 * kept, also reports the result.
 */
package funu;

import android.view.View;

import com.talnero.component.login.config.LoginConfig;

import video.watchit.R;

class LoginResultCallback extends TaskExecutor.TaskCallback {
	final AccountPresenterImpl host;
	final LoginConfig config;

	LoginResultCallback(AccountPresenterImpl host, LoginConfig config) {
		this.host = host;
		this.config = config;
	}

	@Override
	public void callback(Exception e) {
		// The passed exception is ignored; the outcome comes only from host.isLoginSuccess().
		if (host.isLoginSuccess()) {
			host.notifyLoginResult();

			if (host.loginPanel != null) {
				View loginContainer = host.activity.findViewById(R.id.a98);
				View loading = host.activity.findViewById(R.id.a99);
				if (loginContainer != null) {
					loginContainer.setVisibility(View.GONE);
				}

				if (loading != null) {
					loading.setVisibility(View.GONE);
				}
			} else {
				host.activity.finish();
			}
		} else if (config.isKeepPage()) {
			host.refreshViews();
		} else {
			host.refreshViews();
			host.notifyLoginResult();
		}

	}
}
