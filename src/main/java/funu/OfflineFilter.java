/*
 * Mapper that pulls the withOffline flag out of an OfflineQuery.
 */
package funu;

final class OfflineFilter implements LoginManager.Mapper<Boolean> {
    @Override
    public Boolean extract(OfflineQuery v) {
        return v.withOffline();
    }
}
