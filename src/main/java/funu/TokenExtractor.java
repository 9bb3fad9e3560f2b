/*
 * Mapper that returns an OfflineQuery's token for LoginManager.
 */
package funu;

final class TokenExtractor
    implements LoginManager.Mapper<String> {

    @Override
    public String extract(OfflineQuery offline) {
        return offline.getToken();
    }
}
