/*
 * Maps an account query to its user icon URL.
 */
package funu;

final class UserIconExtractor implements LoginManager.Mapper<String> {
    UserIconExtractor() {
    }

    @Override
    public String extract(OfflineQuery account) {
        return account.getUserIconURL();
    }
}
