/*
 * Task callback that logs the position and portal, then tells the owner's adapter that this item
 * changed, whatever exception it reports.
 */
package funu;

class NotifyItemCallback extends TaskHelper.TaskCallback {

    final AdCardReloader owner;

    final int position;

    final String snPortal;

    NotifyItemCallback(AdCardReloader owner, int position, String snPortal) {
        this.owner = owner;
        this.position = position;
        this.snPortal = snPortal;
    }

    @Override
    public void callback(Exception exception) {
        AppLogger.debug("Ad.Reload", "notify ItemAdCard Changed pos : " + position + "   snPortal : " + snPortal);
        owner.adapter.notifyItemChanged(position);
    }
}
