/*
 * Extractor that detaches the given login listener from a ContactInfo and returns null, since its
 * result type is Void.
 */
package funu;

final class LoginListenerRemover implements LoginManager.ValueExtractor<Void> {
    final LoginListener listener;

    LoginListenerRemover(LoginListener loginListener) {
        this.listener = loginListener;
    }

    @Override
    public Void extract(ContactInfo contactInfo) {
        contactInfo.removeLoginListener(this.listener);
        return null;
    }
}
