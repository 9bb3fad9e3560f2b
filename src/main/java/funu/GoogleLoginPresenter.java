package funu;

import android.content.Intent;

/**
 * The presenter of a sign-in service's login; the service's answer comes back as an activity
 * result.
 */
public interface GoogleLoginPresenter extends Callback5<GoogleLoginView> {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
