/*
 * Adds one of three login fragments into the R.id.w5 container of the given activity. Each show
 * method builds its fragment once and caches it in a field, with the LoginConfig stored under
 * "login_config" in its arguments. It then commits an add transaction. A later call reuses the
 * cached fragment, so the config from the first call stays in its arguments.
 */
package funu;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.ui.fragment.FacebookLoginFragment;
import com.talnero.login.ui.fragment.GoogleLoginFragment;

import video.watchit.R;

/**
 * Adds the Google, Facebook or phone login fragment to the login page.
 */
public class LoginFragmentLauncher implements LoginCallback {
	private Activity activity;
	private FragmentManager fragmentManager;

	private GoogleLoginFragment googleFragment;
	private FacebookLoginFragment facebookFragment;
	private Fragment phoneFragment;

	public LoginFragmentLauncher(FragmentActivity activity) {
		this.activity = activity;
		this.fragmentManager = activity.getSupportFragmentManager();
	}

	public void showGoogleLogin(LoginConfig config) {
		// No transaction is started once the activity is finishing.
		if (activity.isFinishing()) {
			return;
		}

		if (googleFragment == null) {
			googleFragment = new GoogleLoginFragment();
			Bundle bundle = new Bundle();

			bundle.putParcelable("login_config", config);
			googleFragment.setArguments(bundle);
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.w5, googleFragment);
		// commitAllowingStateLoss lets the add go through even after the activity state has been
		// saved, but the change may then be lost when the activity is restored.
		transaction.commitAllowingStateLoss();
	}

	public void showFacebookLogin(LoginConfig config) {
		if (activity.isFinishing()) {
			return;
		}

		if (facebookFragment == null) {
			facebookFragment = new FacebookLoginFragment();
			Bundle bundle = new Bundle();

			bundle.putParcelable("login_config", config);
			facebookFragment.setArguments(bundle);
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.w5, facebookFragment);
		transaction.commitAllowingStateLoss();
	}

	public void showPhoneLogin(LoginConfig config) {
		if (activity.isFinishing()) {
			return;
		}

		if (phoneFragment == null) {
			// The phone fragment is looked up from NavigationManager by route instead of being
			// constructed here.
			phoneFragment = NavigationManager.getInstance().getService("/login/service/phoneFragment", Fragment.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("login_config", config);

			phoneFragment.setArguments(bundle);
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.w5, phoneFragment);
		transaction.commitAllowingStateLoss();
	}
}
