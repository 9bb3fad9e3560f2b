/*
 * Contract between an activity and a helper object that handles the activity's lifecycle,
 * navigation, results and back-key work for it, plus a host-side contract that the activity side
 * fills in. The delegate side declares methods that match Activity callbacks by name and
 * arguments, from onPreCreate through onDestroy, along with result, permission and save-state
 * hooks. It also takes on status-bar, event and stats roles through the interfaces it extends. The
 * host side supplies the real FragmentActivity, its fragment manager, logging and timing tags,
 * stats extras and permission callbacks. It returns its delegate through getHandler, so each side
 * can reach the other.
 */
package funu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.talnero.base.activity.ActivityHelper;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.IEventListener;
import com.talnero.base.util.StatusBarListener;
import com.talnero.base.util.SystemBarTintController;
import com.talnero.core.stats.IStatsSource;
import com.talnero.core.utils.permission.PermissionsUtils;

import java.util.Map;

public interface ActivityDelegate2 extends StatusBarListener, IEventListener, IStatsSource {
    boolean onBackPressed();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onSaveInstanceState(Bundle bundle);

    void onContentChanged();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onPreCreate(Bundle bundle);

    void onCreate(Bundle bundle);

    void onPostCreate(Bundle bundle);

    void setTitle(String title);

    ActivityHelper getActivityHelper();

    RequestManager getRequestManager();

    SystemBarTintController getSystemBarTintController();

    boolean isResumed();

    /** Whether the delegate takes the back press before the page does. */
    boolean isInterceptingBack();

    void setClassPre(String classPre);

    boolean dispatchActivityEvent(int eventType, IEventData eventData);

    void attachBaseContext(Context context);

    /** A host's step that runs before its activity's base context is attached. */
    public interface AttachContextCallback {
        void beforeAttachBaseContext(Context base);
    }

    /**
     * The owning side of a delegate implements this; its getters expose the activity, tags and
     * flags that a delegate can query, and getHandler hands back the delegate itself.
     */
    public interface ActivityHost extends IStatsSource, IEventListener, PermissionsUtils.PermissionHost {
        void buildStatsExtraMapForPauseOrResume(Map<String, String> map);

        BundleInstallListener getBundleInstallStateUpdateListener();

        String getFeatureId();

        FragmentManager getFragmentManagerEx();

        ActivityDelegate2 getHandler();

        String getLoggerTag();

        PermissionsUtils.PermissionRequestCallback getPermissionRequestCallback();

        FragmentActivity getTargetActivity();

        String getTimingStartTag();

        int getTopLayoutEx();

        boolean needSetOrientationEx();

        void setStatusBarColorEx();

        boolean shouldStartFlashActivityOnResume();

        boolean shouldStopVideoPlay();
    }
}
