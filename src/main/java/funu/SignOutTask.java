/*
 * Value extractor that saves the sign-out flag and yields no value.
 */
package funu;

final class SignOutTask implements LoginManager.ValueExtractor<Void> {
    @Override
    public Void extract(ContactInfo accountManager) {
        accountManager.saveSignOutFlag();
        return null;
    }
}
