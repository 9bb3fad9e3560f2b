package video.watchit.signin;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the sign-in services that the login pages call (Google sign-in through Play
 * services, Facebook login): neither is served here, and a sign-in service is not rebuilt. A run
 * or a test sets the account that a service hands back; a service with none set answers as a
 * sign-in that the user cancelled.
 */
public final class SignInStandIn {
    /** What a sign-in service hands back: the service's id of the user, the email and the name. */
    public static final class Account {
        public final String id;
        public final String email;
        public final String name;

        public Account(String id, String email, String name) {
            this.id = id;
            this.email = email;
            this.name = name;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();

    private SignInStandIn() {
    }

    /** The account that the service ("google", "facebook") hands back; null: cancelled. */
    public static synchronized void setAccount(String service, Account account) {
        ACCOUNTS.put(service, account);
    }

    /** Signs in with the service: its account, or null for a cancelled sign-in. */
    public static synchronized Account signIn(String service) {
        return ACCOUNTS.get(service);
    }
}
