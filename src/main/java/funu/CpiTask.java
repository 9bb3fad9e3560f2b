package funu;

/**
 * One system download of an ad's app that its owner saw: the ad, the app, the download and how far
 * it got.
 */
class CpiTask {
    final AdInstallOwner host;
    /** The key of the download in the owner's flags: the system's download id. */
    final String mapKey;
    final String id;
    final String packageName;
    final String downloadUrl;
    /** The ad's extra values (a JSON object of strings). */
    final String extra;
    final String trackData;
    final float progress;

    CpiTask(AdInstallOwner host, String mapKey, String id, String packageName, String downloadUrl, String extra,
            String trackData, float progress) {
        this.host = host;
        this.mapKey = mapKey;
        this.id = id;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.extra = extra;
        this.trackData = trackData;
        this.progress = progress;
    }
}
