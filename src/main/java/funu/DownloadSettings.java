package funu;

import com.talnero.minivideo.helper.GuideHelper;

/** The download settings that the download setting dialog shows: the chosen resolution. */
public class DownloadSettings {
    public static String getDownloadResolution() {
        return GuideHelper.getDownloadResolution();
    }
}
