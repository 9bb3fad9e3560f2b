/*
 * Callback that, when invoked, reads the common report extra and submits a "Report.Urls"
 * ReportUrlsTask that carries this object, giving it the URL list, track type and key.
 */
package funu;

import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.utils.CommonUtils;

import java.util.List;

final class ReportUrlCallback extends TaskBase.Callback
{

	final String reportKey;
	final List urls;
	final TrackType trackType;

	ReportUrlCallback(List list, TrackType trackType1, String s)
	{
		urls = list;
		trackType = trackType1;
		reportKey = s;
	}

	@Override
	public void callback(Exception exception)
	{
		String s = CommonUtils.getReportExtra();
		TaskBase.submit(new ReportUrlsTask(this, "Report.Urls", s));
	}
}
