package funu;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import video.watchit.signin.SignInStandIn;

/**
 * Runs a sign-in service's sign-in (Google, or the one named) for a fragment, whose
 * onActivityResult gets the answer: RESULT_OK with the account's "id", "email" and "name", or
 * RESULT_CANCELED.
 */
public class GoogleSignInHelper implements LoginCallback {
    public static final int REQUEST_SIGN_IN = 9001;
    private final Activity activity;
    private final String service;

    public GoogleSignInHelper(Activity activity) {
        this(activity, "google");
    }

    public GoogleSignInHelper(Activity activity, String service) {
        this.activity = activity;
        this.service = service;
    }

    public String getService() {
        return this.service;
    }

    public void signIn(final Fragment fragment) {
        final SignInStandIn.Account account = SignInStandIn.signIn(this.service);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isAdded() || activity.isFinishing()) {
                    return;
                }
                if (account == null) {
                    fragment.onActivityResult(REQUEST_SIGN_IN, Activity.RESULT_CANCELED, null);
                    return;
                }
                Intent data = new Intent().putExtra("id", account.id).putExtra("email", account.email)
                        .putExtra("name", account.name);
                fragment.onActivityResult(REQUEST_SIGN_IN, Activity.RESULT_OK, data);
            }
        });
    }
}
