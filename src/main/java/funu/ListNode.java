/*
 * Singly linked node holding a value, a next link and a long timestamp.
 */
package funu;

public class ListNode {
    public Object value;
    public ListNode next;
    public long timestamp;
}
