/*
 * Shows a toast for a server error code and stores a logged-out flag in app settings.
 * showErrorToast replaces the given message with a localized string for each code it recognizes.
 * It resets CountdownHolder for code 20103 only, and uses a generic string only when an
 * unrecognized code comes with an empty message.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

public class ErrorMessages {
    public static void setLoggedOut(boolean loggedOut) {
        Settings settings = new Settings(AppContext.get());
        // The flag goes under key_has_login_out in a Settings built on the application context,
        // not on a caller's context.
        settings.setBoolean("key_has_login_out", loggedOut);
    }

    public static void showErrorToast(Context context, int code, String message, long time) {
        switch (code) {
            case 20102:
                message = context.getString(R.string.yx);
                break;
            case 20103:
                message = context.getString(R.string.yw);
                // Codes 20103 and 20104 show the same text, but only 20103 also resets
                // CountdownHolder.
                CountdownHolder.reset();
                break;
            case 20104:
                message = context.getString(R.string.yw);
                break;
            case 20105:
                message = context.getString(R.string.dk);
                break;
            case 20109:
                message = context.getString(R.string.ys);
                break;
            case 20110:
                message = context.getString(R.string.yq);
                break;
            case 20606:
                message = context.getString(R.string.yr);
                break;
            case 20607:
            case 20608:
            case 20609:
                message = context.getString(R.string.yt);
                break;
            case 20610:
                // Unlike the other cases, this string is read through the application context
                // instead of the passed context.
                message = AppContext.get().getString(R.string.a7n);
                break;
            default:
                // For an unrecognized code, a non-empty message from the caller is shown
                // unchanged.
                if (TextUtils.isEmpty(message)) {
                    message = context.getString(R.string.yu);
                }
        }

        ToastUtils.show(message, 0);
    }
}
