/*
 * Walks the CPI report records stored in the ad database and handles each one that has a package
 * name and report URL. If the package is not installed, the record is reset to download-success.
 * If it is installed, its install is reported through DownloadWorker.reportCpi when
 * DownloadChecker says it should be.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;

import funu.PackageChecker;
import funu.TaskBase;

import java.util.List;

/**
 * 检查本地保存的CPI上报记录，已安装的应用上报安装完成
 */
final class CpiReportSyncTask extends TaskBase.NamedTask {


	CpiReportSyncTask(String id) {
		super(id);
	}

	@Override
	public void execute() {
		// Any exception ends the whole pass, and the remaining records in the list are skipped.
		try {

			List<CPIReportInfo> cpiReportList = AdDatabase.getInstance(ContextHolder.getContext()).getCpiReportList();
			if (cpiReportList == null || cpiReportList.size() == 0) {
				return;
			}

			for (CPIReportInfo item : cpiReportList) {
				if (!TextUtils.isEmpty(item.packageName)
						&& !TextUtils.isEmpty(item.reportUrl)) {
					// 包不存在，无法上报
					if (!PackageChecker.isInstalled(ContextHolder.getContext(), item.packageName)) {
						// 无法上报
						item.cpiStatus = CPIReportInfo.CpiStatus.DOWNLOAD_SUCCESS.toInt();
						AdDatabase.getInstance(ContextHolder.getContext()).updateCpiReportInfo(item);
						continue;
					}

					// True only when extras exist and "hasObb" reads exactly "true".
					final boolean OBB_IGNORE_FLAG = !TextUtils.isEmpty(item.extras)
							&& item.getExtra("hasObb").equals("true");

					boolean needInstall = DownloadChecker.shouldReportInstall(item.packageName, OBB_IGNORE_FLAG);
					if (!needInstall) {
						continue;
					}


					// 上报下载安装完成
					DownloadWorker.reportCpi(item);
				}
			}

		} catch (Exception e) {
			// ignore
		}
	}

}
