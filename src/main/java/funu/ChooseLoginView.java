package funu;

/**
 * The login chooser page as its presenter drives it.
 */
public interface ChooseLoginView extends LoginView {
}
