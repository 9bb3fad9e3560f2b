/*
 * Task that adds its tracks to the track cache and then, for each track, sends its report URLs as
 * OFFLINE unless the track's package is installed and has a positive cache size. Every list
 * element is cast to OfflineTrack. Any exception, such as a failed cast, logs an error and ends
 * the loop, so later tracks are not sent.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ads.sharemob.TrackType;

import java.util.Iterator;
import java.util.List;

final class OfflineTrackReportTask extends TaskBase.Task2 {

    final List tracks;

    OfflineTrackReportTask(String portal, List tracks) {

        super(portal);

        this.tracks = tracks;
    }

    @Override
    public void execute() {

        try {
            // All tracks enter the cache first, including the ones that are not sent below.
            TrackCache.getInstance().addAll(tracks);

            Iterator trackIterator = tracks.iterator();

            while (trackIterator.hasNext()) {
                com.talnero.ads.sharemob.internal.OfflineTrack track = (com.talnero.ads.sharemob.internal.OfflineTrack) trackIterator.next();

                // True here means the track's URLs are not sent.
                boolean reported = false;

                if (!TextUtils.isEmpty(track.getPackageName())) {

                    String openPkgName = track.getPackageName();
                    long cacheSize = PackageCache.getCacheSize(openPkgName);

                    AppLogger.debug("AD.TrackUrl", "cacheSize  : " + cacheSize + " recvPkg : " + openPkgName);

                    // e.g. an installed package with cache size 0 still has its URLs sent, and so
                    // does a track with an empty package name.
                    if (PackageChecker.isInstalled(com.talnero.ads.ContextHolder.getContext(), openPkgName)
                            && cacheSize > 0) {
                        reported = true;
                    }
                }

                if (!reported) {

                    TrackReporter.report(com.talnero.ads.utils.TrackUrlUtils.getReportUrls(track, track.getUrls(), false),
                            TrackType.OFFLINE, track.getAdId());

                }

            }
        } catch (Exception e) {
            AppLogger.error("AD.TrackUrl", "report offline track urls exception!", e);
        }
    }
}
