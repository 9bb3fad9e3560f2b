package com.lenovo.anyshare.download.ui;

/**
 * A node of the download center's content that the actions on a download record belong to
 * ({@link RecordActionListener}).
 */
interface ContentNode {
}
