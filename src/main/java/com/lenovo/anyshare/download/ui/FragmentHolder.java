/*
 * Marker2 implementation that only stores a DownloadCenterFragment reference and adds no behavior.
 */
package com.lenovo.anyshare.download.ui;

import funu.Marker2;

class FragmentHolder implements Marker2 {
    final DownloadCenterFragment fragment;
    FragmentHolder(DownloadCenterFragment fragment) {
        this.fragment = fragment;
    }
}
