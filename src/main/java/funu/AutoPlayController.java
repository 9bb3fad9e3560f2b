package funu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.OrientationEventListener;

import com.talnero.core.utils.Utils;
import com.talnero.siplayer.PlayerController;

/**
 * The full-screen player's component that turns its activity with the device: while it is
 * attached to a player, each turn into another landscape or portrait side sets the activity's
 * orientation to it.
 */
class AutoPlayController extends EmptyPlayerComponent {
    final Activity target;
    final OrientationEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    AutoPlayController(Context context) {
        this.target = Utils.getActivity(context);
        this.listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDeviceTurned(degrees);
            }
        };
    }

    /** Degrees near 0, 90, 180 and 270 give a side; angles between the sides change nothing. */
    void onDeviceTurned(int degrees) {
        int side;
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN || target == null) {
            return;
        } else if (degrees >= 330 || degrees <= 30) {
            side = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees >= 60 && degrees <= 120) {
            side = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees >= 240 && degrees <= 300) {
            side = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (side != orientation) {
            orientation = side;
            handler.post(new PositionUpdater(this, side));
        }
    }

    @Override
    public void attach(PlayerController controller) {
        handler.post(new EnableTask(this));
    }

    @Override
    public void detach() {
        handler.post(new DisableTask(this));
    }
}
