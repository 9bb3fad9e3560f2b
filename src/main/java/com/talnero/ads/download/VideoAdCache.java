/*
 * Singleton that holds a store of per-file values and trims a video cache folder in the
 * background. enqueueTrim queues CacheTrimTask, which sizes the folder with getDirSize, orders its
 * files with sortByPriority and deletes from the oldest. A value saved with saveToStore under a
 * file's name is read by the trim as that file's last-use time.
 */
package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;

import funu.TaskBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频广告缓存管理
 */
public class VideoAdCache {
	private final String cacheDir = "video_ad_cache";
	/**
	 * 200 MiB, or 209,715,200 bytes. The trim uses the limit passed to enqueueTrim, not this
	 * field.
	 */
	private final long maxSize = 200 * 1024 * 1024;
	PrefsStore cacheStore = new PrefsStore(ContextHolder.getContext(),
			"video_ad_cache");

	public void saveToStore(String key, long val) {
		cacheStore.putLong(key, val);
	}

	private VideoAdCache() {
	}

	public static VideoAdCache getInstance() {
		return SingletonHolder.instance;
	}

	/**
	 * The first argument is taken as the folder to trim and the second as its byte limit; the
	 * result is always true.
	 */
	public boolean enqueueTrim(String currFile, long totalSize) {
		TaskBase.execute(new CacheTrimTask(this, currFile, totalSize));
		return true;
	}

	/**
	 * Sums the folder's direct files only, not its subfolders: files of 3 and 5 bytes beside a
	 * subfolder give 8. A missing path or a failed listing gives -1, which the trim treats as
	 * within the limit.
	 */
	private long getDirSize(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return -1;
		}
		long dirSize = 0;
		if (file.isFile()) {
			dirSize = file.length();
		} else if (file.isDirectory()) {
			File[] listFiles = file.listFiles();
			if (listFiles == null) {
				return -1;
			}
			for (File f : listFiles) {
				if (f.exists() && f.isDirectory() == false) {
					dirSize += f.length();
				}
			}

		} else {
			return -1;
		}
		return dirSize;
	}

	/**
	 * In-place bubble sort with the oldest last-use time first; equal times keep their order.
	 */
	private List<VideoCacheInfo> sortByPriority(List<VideoCacheInfo> infoList) {

		for (int i = 0; i < infoList.size(); i++) {
			boolean sorted = true;
			for (int j = 0; j < infoList.size() - 1 - i; j++) {
				VideoCacheInfo info1 = infoList.get(j);
				VideoCacheInfo info2 = infoList.get(j + 1);

				if (info1.getLastUsedTime() > info2.getLastUsedTime()) {
					infoList.set(j, info2);
					infoList.set(j + 1, info1);
					sorted = false;
				}
			}

			if (sorted) {
				break;
			}
		}
		return infoList;
	}

	public long getMaxSize() {
		return maxSize;
	}

	/**
	 * Trims the cache folder to the size given: while its files hold more, the one used longest
	 * ago (its last use kept in the store under its name, else its last change) is deleted.
	 */
	static final class CacheTrimTask extends TaskBase.AsyncTaskBody {
		final VideoAdCache cache;
		final String cachePath;
		final long maxSize;

		CacheTrimTask(VideoAdCache cache, String cachePath, long maxSize) {
			this.cache = cache;
			this.cachePath = cachePath;
			this.maxSize = maxSize;
		}

		@Override
		public void execute() {
			long size = cache.getDirSize(cachePath);
			File[] files = new File(cachePath).listFiles(File::isFile);
			if (size <= maxSize || files == null) {
				return;
			}
			List<VideoCacheInfo> infoList = new ArrayList<>();
			for (File file : files) {
				VideoCacheInfo info = new VideoCacheInfo();
				info.setFileName(file.getName());
				info.setVideoFilePath(file.getPath());
				info.setVideoSize(file.length());
				info.setLastUsedTime(cache.cacheStore.getLong(file.getName(), file.lastModified()));
				infoList.add(info);
			}
			for (VideoCacheInfo info : cache.sortByPriority(infoList)) {
				// With limit 10 and files of 6, 5 and 4 bytes used at times 1, 2 and 3, the size
				// of 15 falls to 9 after the first delete, which ends the loop.
				if (size <= maxSize) {
					break;
				}
				File file = new File(info.getVideoFilePath());
				long length = file.length();
				if (file.delete()) {
					size -= length;
					cache.cacheStore.remove(file.getName());
				}
			}
		}
	}

	private static class SingletonHolder {
		static VideoAdCache instance = new VideoAdCache();
	}
}
