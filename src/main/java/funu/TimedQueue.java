/*
 * Singly linked queue of ListNode that keeps at most maxCount nodes and drops nodes older than
 * maxAge relative to the newest one added. Age pruning only walks from the head, so it removes
 * every expired node only when timestamps rise along the list.
 */
package funu;

public class TimedQueue {
    private ListNode head;
    private int maxCount;
    private long maxAge;
    private int size;
    private ListNode tail;

    public TimedQueue(int maxCount, long maxAge) {
        this.maxCount = maxCount;
        this.maxAge = maxAge;
    }

    public void add(ListNode listNode) {
        ++this.size;
        if (this.head == null) {
            this.head = listNode;
            this.tail = listNode;
            return;
        }
        // drop the oldest node when over capacity, then every node older than maxAge
        if (this.size > this.maxCount) {
            ListNode oldHead = this.head;
            this.head = oldHead.next;
            oldHead.next = null;
            --this.size;
        }
        while (this.head != null) {
            // With maxAge 1000, a head at 100 and a new node at 1200 give 1100, so the head is
            // dropped; a head at 300 gives 900, so the node is appended.
            if (listNode.timestamp - this.head.timestamp <= this.maxAge) {
                this.tail.next = listNode;
                this.tail = listNode;
                return;
            }
            ListNode expired = this.head;
            this.head = expired.next;
            expired.next = null;
            --this.size;
        }
        // Every older node has expired, so the new node starts a fresh list; size already counts
        // it and ends at 1.
        this.head = listNode;
        this.tail = listNode;
    }

    /**
     * Static walk from any node to the end of the list; a null visitor or a null start does
     * nothing.
     */
    public static void forEach(ListNode node, Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (node == null) {
            return;
        }
        while (node != null) {
            visitor.visit(node);
            node = node.next;
        }
    }

    public ListNode getHead() {
        return this.head;
    }

    public static interface Visitor {
        public void visit(ListNode node);
    }
}
