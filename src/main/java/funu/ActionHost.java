package funu;

/**
 * Runs the action that an item stands for.
 */
interface ActionHost {
    void runAction(ActionItem item);
}
