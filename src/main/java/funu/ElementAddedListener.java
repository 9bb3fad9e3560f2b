/*
 * Collects visited queue nodes: each visit casts the node's value to ChildItem and appends it to
 * the target's executedMessages list.
 */
package funu;

class ElementAddedListener implements TimedQueue.Visitor {
    final GameHandlerHolder owner;
    final MessageQueueState target;

    ElementAddedListener(GameHandlerHolder owner2, MessageQueueState target2) {
        this.owner = owner2;
        this.target = target2;
    }

    @Override
    public void visit(ListNode listNode) {
        this.target.executedMessages.add((ChildItem) listNode.value);
    }
}
