package com.talnero.component.download.data;

/**
 * The extras that open the download page: its content type, page type and portal. The route's
 * callers name them two ways; a commerce type travels as the portal.
 */
public class DownloadExtras {
    public static final String CONTENT_TYPE = "extra_content_type";
    public static final String PAGE_TYPE = "extra_page_type";
    public static final String PORTAL = "extra_portal";

    public static final String KEY_CONTENT_TYPE = CONTENT_TYPE;
    public static final String KEY_PAGE_TYPE = PAGE_TYPE;
    public static final String KEY_COMMERCE_TYPE = PORTAL;
}
