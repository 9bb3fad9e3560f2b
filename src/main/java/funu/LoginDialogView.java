package funu;

import android.app.Dialog;
import android.widget.ImageView;

import com.talnero.login.ui.view.LoginChooseView;

/**
 * The presenter of a login fragment that offers the login methods, shown as a page or a dialog.
 */
public interface LoginDialogView extends Callback5<LoginFragmentView> {
    boolean isDialogShowing();

    Dialog setDialog(Dialog dialog);

    void showAvatar(ImageView imageView);

    void showChooser(LoginChooseView loginChooseView);
}
