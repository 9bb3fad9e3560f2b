package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The login methods that the login page offers, in the order it shows them: the cloud config's
 * "login_methods" (comma-separated), else phone, facebook, google.
 */
public final class LoginMethodProvider {
    private static final String DEFAULT_METHODS = "phone,facebook,google";

    private LoginMethodProvider() {
    }

    public static List<String> getMethods(Context context) {
        List<String> methods = new ArrayList<>();
        for (String method : ConfigHelper.getString(context, "login_methods", DEFAULT_METHODS).split(",")) {
            String name = method.trim();
            if (!TextUtils.isEmpty(name) && !methods.contains(name)) {
                methods.add(name);
            }
        }
        return methods;
    }
}
