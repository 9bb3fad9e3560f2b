/*
 * Contract on top of VideoRouterBase for checking and starting a flash screen and for querying the
 * activity count, bound activity classes and whether the main app runs.
 */
package funu;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public interface AppFlashState extends VideoRouterBase {
    boolean checkStartFlash();

    void checkToStartFlash(Context context, JSONObject jsonObject, String video, boolean recursive);

    int getActivityCount();

    boolean isBoundActivity(Class<? extends Activity> cls);

    boolean isMainAppRunning();
}
