package funu;

/**
 * The login manager that a login or logout callback was made by; the callbacks keep it.
 */
public interface LogoutHost {
}
