/*
 * Player callback that hides or restores system UI on the host Activity's decor view when the
 * player reports a fullscreen change. On API levels above 11 and below 19 it sets the single flag
 * 8 and clears everything on exit; from 19 on it saves the current visibility, applies
 * immersive-sticky flags and restores the saved value on exit. fullscreenApplied links the two
 * halves so the value is saved once and restored once. A Context that is not an Activity makes
 * both directions do nothing, as does API level 11 or lower.
 */
package funu;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

public class FullscreenController extends PlayerCallbackAdapter {

    private Context context;
    private int savedSystemUiVisibility;
    private boolean fullscreenApplied;

    public FullscreenController(Context context) {
        this.context = context;
    }

    private View getDecorView2() {
        if (context != null && context instanceof Activity) {
            return ((Activity)context).getWindow().getDecorView();
        }

        return null;
    }

    private void enterFullscreen() {
        if (context != null && context instanceof Activity) {
            if (!fullscreenApplied) {
                View decorView = getDecorView2();
                if (decorView != null) {
                    if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
                        decorView.setSystemUiVisibility(8);
                    } else if (Build.VERSION.SDK_INT >= 19) {
                        // Saved before overwriting so exitFullscreen can put back the Activity's
                        // own flags; the fullscreenApplied guard keeps a second enter from saving
                        // the fullscreen flags themselves.
                        savedSystemUiVisibility = decorView.getSystemUiVisibility();
                        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 2
                                | View.SYSTEM_UI_FLAG_FULLSCREEN // 4
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 256
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // 512
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 1024
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; // 4096
                        decorView.setSystemUiVisibility(flag);
                        fullscreenApplied = true;
                    }
                }
            }
        }
    }

    private void exitFullscreen() {
        if (context != null && context instanceof Activity) {
            View decorView = getDecorView2();
            if (decorView != null) {
                if ((Build.VERSION.SDK_INT > 11) && (Build.VERSION.SDK_INT < 19)) {
                    // No state is saved on these levels, so exit clears every flag to 0.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//0
                } else if (Build.VERSION.SDK_INT >= 19) {
                    if (fullscreenApplied) {
                        decorView.setSystemUiVisibility(savedSystemUiVisibility);
                        fullscreenApplied = false;
                    }
                }
            }
        }
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen, int state) {
        super.onFullscreenChanged(fullscreen, state);
        if (fullscreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }


}
