package funu;

/**
 * A view of a dialog's presenter (the dialogs that the account pages open).
 */
public interface BaseView2 extends BaseView {
}
