package funu;

import android.content.Context;

/**
 * The creator center's screens, as the router hands them out under "/creator/service/creator":
 * each opens at its route on a new engine.
 */
public interface CreatorService {
    void startOnNewEngine(Context context, String route);
}
