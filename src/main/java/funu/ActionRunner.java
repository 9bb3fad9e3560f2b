/*
 * Runnable that hands its stored item to the host's runAction, on whichever thread executes it.
 */
package funu;

class ActionRunner implements Runnable {
    final ActionHost owner;
    final ActionItem item;

    ActionRunner(ActionHost owner, ActionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.runAction(item);
    }
}
