/*
 * Callback pair with one hook for a confirmed choice and one for a cancelled one.
 */
package funu;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
