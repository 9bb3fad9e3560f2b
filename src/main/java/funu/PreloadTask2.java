/*
 * Named task that, when executed, logs the placement and asks the owning AdHost to preload it with
 * the given progress listener.
 */
package funu;

import com.talnero.ads.player.ProgressListener;

class PreloadTask2 extends TaskBase.Task2 {
    final AdHost owner;
    final String placement;
    final ProgressListener player;

    PreloadTask2(AdHost owner, String name, String placement, ProgressListener player) {
        super(name);
        this.owner = owner;
        this.placement = placement;
        this.player = player;
    }

    @Override
    public void execute() {
        AppLogger.log(AdHost.getTag(), "preload: " + this.placement);
        this.owner.preload(this.placement, this.player);
    }
}
