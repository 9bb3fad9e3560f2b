/*
 * Reports either a selected MarkerInterface2 through onSelected or a cancellation through
 * onCancel.
 */
package funu;

public interface SelectionListener {
    void onSelected(MarkerInterface2 markerInterface);
    void onCancel();
}
