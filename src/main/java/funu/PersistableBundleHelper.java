package funu;

public final class PersistableBundleHelper {
    private static final Ce LOG = new Ce("PersistableBundleCompat");

    public String getTag() {
        throw null;
    }
}
