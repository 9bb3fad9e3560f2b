/*
 * Prepares a download in the background and then schedules the start on the main thread. execute
 * may resolve a direct link for an online item that has no sources. It then builds an SZItem from
 * the content's JSON, fixes its download resources and re-reads them into resolvedResources.
 * callback either logs a failure or posts StartDownloadRunnable, built with this task, to the main
 * looper after a delay.
 */
package com.lenovo.anyshare.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lenovo.anyshare.download.ui.DownloadUiHelper;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.Logger;
import com.talnero.download.task.DirectLinkParser;
import com.talnero.entity.item.DLResources;
import com.talnero.entity.item.SZItem;

import funu.ContentExtra;
import funu.TaskExecutor;
import funu.YoutubeResolver;

import java.io.IOException;
import java.util.List;

final class StartDownloadTask extends TaskExecutor.AsyncTaskBase {

	final DLResources resources;
	final ContentItem content;
	final Context context;
	final String portal;
	/**
	 * Starts as the same object as resources and is replaced while execute runs. It holds the
	 * resources that are read back from the SZItem.
	 */
	DLResources resolvedResources;
	
	StartDownloadTask(DLResources resources, ContentItem content, Context context, String portal){
		this.resolvedResources = this.resources = resources;
		this.content = content;
		this.context = context;
		this.portal = portal;
	}

	@Override
	public void callback(Exception exception) {
		if (exception != null) {
			// When an exception is passed in, the failure is only logged and no start is
			// scheduled.
			Logger.error("DownloadService", "start download failed!", exception);
			return;
		}
		
		Handler handler = new Handler(Looper.getMainLooper());
		// The start waits 500 ms on the main looper's handler.
		handler.postDelayed(new StartDownloadRunnable(this), 500L);
	}

	@Override
	public void execute() throws Exception {
		if (!(this.content instanceof ContentExtra)) {
			// Content that is not a ContentExtra is left untouched, and resolvedResources keeps
			// the resources passed in.
			return;
		}
		
		boolean needParseYtbDirect = false;
		// Only OnlineItemUtils content with a non-empty source URL takes the direct-link path. The
		// flag also controls the resource swap further down.
		if (this.content instanceof OnlineItemUtils) {
			ContentExtra objectName = (ContentExtra)this.content;
			String sd = objectName.getDataSource().getSourceUrl();
			if (!TextUtils.isEmpty(sd)) {
				needParseYtbDirect = true;
			}
		}
		
		// resolve a direct link when the online item has no playable sources yet
		if (needParseYtbDirect) {
			OnlineItemUtils onlineItem = (OnlineItemUtils)this.content;
			List<OnlineItemUtils.VideoSource> sources = ((OnlineItemUtils.OnlineVideoInfo)onlineItem.getDataSource()).getSources();
			// Resolving happens only when the video info has a null or empty source list. Existing
			// sources are kept as they are.
			if (sources == null || sources.isEmpty()) {
				// The resolver is chosen by the requested resolution and is also given that
				// resolution, together with the item's source URL.
				DirectLinkParser.Result resolved = YoutubeResolver.forResolution(resolvedResources.getResolution()).resolve(((ContentExtra)this.content).getDataSource().getSourceUrl(), resolvedResources.getResolution());
				if (TextUtils.isEmpty(resolved.url)) {
					// An empty resolved URL stops execute with an IOException, so no source is
					// added and nothing further runs.
					throw new IOException("parse ytb direct failed!");
				}
				OnlineItemUtils.VideoSource source = new OnlineItemUtils.VideoSource(resolvedResources.getResolution(), resolved.url, resolved.extra);
				((OnlineItemUtils.OnlineVideoInfo)onlineItem.getDataSource()).addSource(source);
			}
		}
		
		// The item is built only after the resolve step, so it reflects the content as it stands
		// at that point.
		SZItem item = new SZItem(this.content.toJSON());
		// For example, with resolution 720p, a parsed item that reports a download URL for 720p
		// gets new resources made of 720p and the content's source URL.
		if (needParseYtbDirect && !TextUtils.isEmpty(item.getDownloadUrl(resolvedResources.getResolution()))) {
			ContentExtra contentExtra = (ContentExtra)this.content;
			resolvedResources = new DLResources(resolvedResources.getResolution(), contentExtra.getDataSource().getSourceUrl());
		}
		item.setDlResources(resolvedResources);
		// The resources are read back from the item with an empty key, and that value becomes
		// resolvedResources.
		resolvedResources = item.getDlResources("");
		// The UI helper is told which resolution was finally settled on.
		DownloadUiHelper.onResourcesResolved(this.content, resolvedResources.getResolution());
	}
}
