package funu;

/**
 * The links of the user agreement and the privacy policy, shown on the splash agreement and the
 * login pages. Each opens the page in this app's web view.
 */
public final class AgreementUrls {

    private static final String USER_AGREEMENT_URL = "https://localhost/agreement/user.html";

    private static final String PRIVACY_POLICY_URL = "https://localhost/agreement/privacy.html";

    private AgreementUrls() {
    }

    public static String getUserAgreementUrl() {
        return USER_AGREEMENT_URL;
    }

    public static String getPrivacyPolicyUrl() {
        return PRIVACY_POLICY_URL;
    }

    public static String userAgreementUrl() {
        return USER_AGREEMENT_URL;
    }

    public static String privacyUrl() {
        return PRIVACY_POLICY_URL;
    }
}
