/*
 * Reads the player orientation setting from config once and reports the player as locked when the
 * stored value is the name "B".
 */
package funu;

import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class PlayerOrientation {
	private static volatile String cachedAngle = "";

	// The constant names are stored as the config value
	enum Orientation {
		A, B
	}

	public static boolean isLocked() {
		String defAngle = loadOrientationSetting();
		return TextUtils.equals(defAngle, Orientation.B.name());
	}

	private static String loadOrientationSetting() {
		// The reload is triggered by an empty cache, so an empty config value is read again on
		// every call.
		if (TextUtils.isEmpty(cachedAngle)) {
			cachedAngle = ConfigHelper.getString(AppContext.getContext(), "player_orientation_angle", Orientation.A.name());
		}
		return cachedAngle;
	}
}
