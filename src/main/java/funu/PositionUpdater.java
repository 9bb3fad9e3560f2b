package funu;

import com.talnero.core.utils.Utils;

/**
 * Deferred call that turns the owner's activity to the captured screen orientation.
 */
class PositionUpdater implements Runnable {
    final int position;
    final AutoPlayController owner;

    PositionUpdater(AutoPlayController hostIn, int positionIn) {
        owner = hostIn;
        position = positionIn;
    }

    @Override
    public void run() {
        Utils.setScreenOrientation(owner.target, position);
    }
}
