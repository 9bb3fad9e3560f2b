package funu

/**
 * The address that a download URL ends at after its redirects; the origin URL when the download
 * URL is empty or can't be followed.
 */
fun resolveFinalUrl(url: String?, originUrl: String?): String? {
    if (url.isNullOrEmpty()) {
        return originUrl
    }
    return try {
        UrlResolver.follow(url)
    } catch (e: Exception) {
        originUrl
    }
}
