package com.lenovo.anyshare.download.ui;

import com.talnero.core.lang.ContentType;

/**
 * The download progress page's list: the download center's list of one content type (all types
 * for null), opened from a portal.
 */
public class DownloadProgressFragment extends DownloadCenterFragment {

    public static DownloadProgressFragment createFragment(ContentType type, String portal) {
        DownloadProgressFragment fragment = new DownloadProgressFragment();
        fragment.setArguments(createArguments(type, portal));
        return fragment;
    }
}
