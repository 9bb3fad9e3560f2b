package funu;

import android.view.View;

/**
 * A tap on the login dialog's avatar opens the login with the dialog's config.
 */
class AvatarClickListener implements View.OnClickListener {
    final LoginPresenter presenter;

    AvatarClickListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        this.presenter.navigateToLogin(this.presenter.config);
    }
}
