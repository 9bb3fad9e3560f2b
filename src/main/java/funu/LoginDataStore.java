package funu;

/**
 * The login pages' store: the login state lives in LoginManager's account store, so this holds
 * nothing of its own.
 */
public class LoginDataStore {
}
