/*
 * Makes keys equal exactly when their URL strings match, regardless of ParamProvider. Hash codes
 * follow the same rule.
 */
package funu;

final class NameKey extends GlideUrlKey {
    NameKey(String url, ParamProvider paramProvider) {
        super(url, paramProvider);
    }

    public boolean equals(Object o) {
        // Accepts any GlideUrlKey, so a NameKey can equal a plain GlideUrlKey with the same URL.
        if (o instanceof GlideUrlKey) {
            GlideUrlKey other = (GlideUrlKey)o;
            return this.getUrlString().equals(other.getUrlString());
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.getUrlString().hashCode();
    }
}
