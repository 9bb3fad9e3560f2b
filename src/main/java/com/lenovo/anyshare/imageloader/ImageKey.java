package com.lenovo.anyshare.imageloader;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

/**
 * Two keys are equal when their cache keys match, whatever their other fields.
 */
final class ImageKey extends GlideUrl {

    ImageKey(String id, Headers signature) {
        super(id, signature);
    }

    @Override
    public boolean equals(Object o) {
        // Compares with any GlideUrl, not only ImageKey, so the comparison is not symmetric with
        // GlideUrl's own equals.
        if (o instanceof GlideUrl) {
            GlideUrl other = (GlideUrl) o;
            return getCacheKey().equals(other.getCacheKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}
