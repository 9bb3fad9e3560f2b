/*
 * Contract for items that expose a long timestamp and a text label.
 */
package funu;

public interface TimedItem {

    long getTimestamp();

    String getLabel();
}
