package funu;

/**
 * The banner sizes that a banner's placement id names.
 */
public class BannerSizes {
    public static final String SIZE_320X50 = "320x50";
    public static final String SIZE_300X250 = "300x250";
}
