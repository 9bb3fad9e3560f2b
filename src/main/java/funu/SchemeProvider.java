package funu;

/**
 * The app's own link scheme, the flavor's name: its links carry it with an "s" after it
 * ("watchits://video/8?...", DeepLinkUri.getSchemePrefix).
 */
public final class SchemeProvider {
    private SchemeProvider() {
    }

    public static String getScheme() {
        return ProductFlavor.getName();
    }
}
