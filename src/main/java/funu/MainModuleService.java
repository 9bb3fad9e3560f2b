package funu;

import android.content.Context;

/**
 * The main module's service to the other modules: a home tab's title and the portal a page was
 * reached by.
 */
public interface MainModuleService {
    /** The title resource of the home tab with the given id, -1 for none. */
    int getTabNameRes(String portal);

    void statsPortalInfo(Context context, String portal);
}
