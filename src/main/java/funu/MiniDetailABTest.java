package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud settings of the video detail page: the resolutions that a download may be made in (cloud
 * key {@code download_resolutions}, comma-separated).
 */
public class MiniDetailABTest {
    private static final String DEFAULT_RESOLUTIONS = "360p,480p,720p,1080p";

    public static List<String> getResolutionList() {
        List<String> resolutions = new ArrayList<>();
        for (String resolution : ConfigHelper.getString(AppContext.getContext(), "download_resolutions", DEFAULT_RESOLUTIONS).split(",")) {
            if (!resolution.trim().isEmpty()) {
                resolutions.add(resolution.trim());
            }
        }
        return resolutions;
    }
}
