/*
 * Captures the arguments of one download so it can be queued as a Runnable. Running it passes them
 * unchanged to the Downloader's startDownload, on whatever thread executes it.
 */
package com.talnero.ads.download;

class DownloadRunnable implements Runnable {
	final Downloader			downloader;
	final String				url;
	final String				savePath;
	final String				fileName;
	final String				mimeType;
	final long					fileSize;
	final boolean				wifiOnly;
	final DownloadCallback		listener;

	DownloadRunnable(final Downloader downloader, final String url, final String savePath, final String fileName,
			final String mimeType, final long fileSize, final boolean wifiOnly, final DownloadCallback listener) {
		this.downloader = downloader;
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
		this.mimeType = mimeType;
		this.fileSize = fileSize;
		this.wifiOnly = wifiOnly;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Running it twice calls startDownload twice with the same values.
		downloader.startDownload(url, savePath, fileName, mimeType, fileSize, wifiOnly, listener);
	}
}
