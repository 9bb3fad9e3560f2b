package com.lenovo.anyshare.imageloader;

import funu.ImageUrl;
import funu.UrlHeaders;

/**
 * Two keys are equal when their cache keys match, whatever their other fields.
 */
final class ImageKey extends ImageUrl {

    ImageKey(String id, UrlHeaders signature) {
        super(id, signature);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with any ImageUrl, not only ImageKey, so the comparison is not symmetric with
        // ImageUrl's own equals.
        if (o instanceof ImageUrl) {
            ImageUrl other = (ImageUrl) o;
            return getCacheKey().equals(other.getCacheKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}
