/*
 * Extractor that calls notifyLogoutSuccess on the given contact info and returns null.
 */
package funu;

final class LogoutNotifier implements LoginManager.ValueExtractor<Void> {
    @Override
    public Void extract(ContactInfo info) {
        info.notifyLogoutSuccess();
        return null;
    }
}
