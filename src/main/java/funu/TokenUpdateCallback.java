/*
 * Extractor that calls updateToken on the given ContactInfo and returns null.
 */
package funu;

final class TokenUpdateCallback implements LoginManager.ValueExtractor<Void> {

    @Override
    public Void extract(ContactInfo contactInfo) {
        contactInfo.updateToken();
        return null;
    }
}
