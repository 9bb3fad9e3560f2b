package funu;

/**
 * Takes a portal card's place on the screen, once the list has laid it out, as the height at which
 * its media sticks.
 */
class OffsetUpdater extends TaskBase.TaskCallback {
    final PortalAdView owner;

    OffsetUpdater(PortalAdView owner) {
        this.owner = owner;
    }

    @Override
    public void callback(Exception e) {
        owner.initialHeight = StatusBarHelper.getScreenY(owner.itemView);
    }
}
