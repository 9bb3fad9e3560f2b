/*
 * Acts as a Glide cache key for an image URL given either as a URL or as a string, paired with a
 * ParamProvider that supplies request headers. Equality and hashing use the URL text plus the
 * provider. The disk cache key digests only the URL text, so keys that differ only in headers
 * share one disk entry. The percent-encoded text and the parsed URL are built on first use and
 * kept in fields.
 */
package funu;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class GlideUrlKey implements com.bumptech.glide.load.Key {

    /**
     * volatile, so another thread reading the lazily built bytes sees a fully assigned array.
     */
    private volatile byte[] cacheKeyBytes;
    private String encodedUrl;
    /**
     * Zero means not yet computed. A key whose real hash is zero recomputes it on every call.
     */
    private int hash;
    private final ParamProvider headers;
    private final URL originalUrl;
    private final String originalString;
    private URL parsedUrl;

    private byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getUrlString().getBytes(com.bumptech.glide.load.Key.CHARSET);
        }
        return cacheKeyBytes;
    }

    private String getSafeStringUrl() {
        // Encodes once. Uri.encode escapes every character outside the allowed set, so "a b"
        // becomes "a%20b", while existing % escapes and URL delimiters stay as they are.
        if (TextUtils.isEmpty(encodedUrl)) {
            String url = originalString;
            if (TextUtils.isEmpty(url)) {
                URL uRL = originalUrl;
                com.bumptech.glide.util.Preconditions.checkNotNull(uRL);
                url = uRL.toString();
            }
            encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%;$");
        }
        return encodedUrl;
    }

    private URL toUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            // Parses the encoded text. If parsing throws MalformedURLException, parsedUrl stays
            // null and the next call tries again.
            parsedUrl = new URL(getSafeStringUrl());
        }
        return parsedUrl;
    }

    public GlideUrlKey(URL url) {
        // Without an explicit provider, ParamProvider.SHARED supplies the headers.
        this(url, ParamProvider.SHARED);
    }

    public GlideUrlKey(String url) {
        this(url, ParamProvider.SHARED);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest paramMessageDigest) {
        paramMessageDigest.update(getCacheKeyBytes());
    }

    public GlideUrlKey(URL url, ParamProvider paramProvider) {
        // Exactly one of originalUrl and originalString is set, and getUrlString relies on this to
        // choose its source.
        com.bumptech.glide.util.Preconditions.checkNotNull(url);
        originalUrl = url;
        this.originalString = null;
        com.bumptech.glide.util.Preconditions.checkNotNull(paramProvider);
        this.headers = paramProvider;
    }

    public GlideUrlKey(String url, ParamProvider paramProvider) {
        this.originalUrl = null;
        // checkNotEmpty rejects a null or empty string, so originalString is never empty when it
        // is set.
        com.bumptech.glide.util.Preconditions.checkNotEmpty(url);
        originalString = url;
        com.bumptech.glide.util.Preconditions.checkNotNull(paramProvider);
        headers = paramProvider;
    }

    public URL toURL() throws MalformedURLException {
        return toUrl();
    }

    public Map<String, String> getHeaders() {
        return headers.getParams();
    }

    public String getUrlString() {
        // Returns the text as given, not the encoded form. equals, hashCode and the disk cache key
        // therefore all see the unencoded URL.
        String urlString = originalString;
        if (urlString == null) {
            URL uRL = originalUrl;
            com.bumptech.glide.util.Preconditions.checkNotNull(uRL);
            urlString = uRL.toString();
        }
        return urlString;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GlideUrlKey)) {
            return false;
        }
        GlideUrlKey paramGlideUrl = (GlideUrlKey) obj;
        return (getUrlString().equals(paramGlideUrl.getUrlString()))
                && (headers.equals(paramGlideUrl.headers));
    }

    @Override
    public int hashCode() {
        if (this.hash == 0) {
            this.hash = getUrlString().hashCode();
            // Example: a URL hash of 5 and a header hash of 2 give 31 * 5 + 2 = 157.
            this.hash = (31 * this.hash + this.headers.hashCode());
        }
        return this.hash;
    }

    @Override
    public String toString() {
        return getUrlString();
    }
}
