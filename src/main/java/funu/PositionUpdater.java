package funu;

import com.talnero.siplayer.utils.DeviceUtils;

/**
 * Deferred call that pushes the captured position to the owner's target through DeviceUtils.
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
        DeviceUtils.update(owner.target, position);
    }
}
