package funu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.login.ui.fragment.FlashLoginFragment;
import com.talnero.login.ui.fragment.ThirdAccountFragment;

import video.watchit.R;

/**
 * The login chooser's router: puts the chooser fragment for the login's config in the page.
 */
public class ActivityViewWrapper2 implements LoginCallback {
    private final FragmentActivity activity;

    public ActivityViewWrapper2(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The chooser of all login methods. */
    public void startLogin(LoginConfig config) {
        show(new ThirdAccountFragment(), config);
    }

    /** The chooser that the first start shows over the splash. */
    public void startFirstFlashLogin(LoginConfig config) {
        show(new FlashLoginFragment(), config);
    }

    private void show(Fragment fragment, LoginConfig config) {
        if (activity.isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("login_config", config);
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.w5, fragment).commitAllowingStateLoss();
    }
}
