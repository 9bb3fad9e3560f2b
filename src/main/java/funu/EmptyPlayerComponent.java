package funu;

import android.view.MotionEvent;

import com.talnero.siplayer.PlayerComponent;
import com.talnero.siplayer.PlayerController;

/**
 * A player component that ignores each call, for subclasses to pick from.
 */
public abstract class EmptyPlayerComponent implements PlayerComponent {

    @Override
    public void attach(PlayerController controller) {
    }

    @Override
    public void detach() {
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onEvent(int type, Object message) {
    }

    @Override
    public void handleMessage(int messageType, Object message) {
    }
}
