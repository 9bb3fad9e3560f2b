package funu;

/**
 * The login page as its presenter drives it.
 */
public interface LoginActivityContract extends LoginView {
}
