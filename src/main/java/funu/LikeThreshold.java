package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

/** The like count over which a video counts as a popular one, as the cloud config sets it. */
public class LikeThreshold {
    private static final int DEFAULT = 1000;

    public static int getValue() {
        return ConfigHelper.getInt(AppContext.getContext(), "like_threshold", DEFAULT);
    }
}
