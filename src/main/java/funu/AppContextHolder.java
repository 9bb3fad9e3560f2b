/*
 * A process-wide singleton holding the application context taken from whatever context is set, so
 * holding it does not pin an activity; setting null clears it.
 */
package funu;

import android.content.Context;

public class AppContextHolder {
    private static AppContextHolder INSTACE = new AppContextHolder();

    private Context appContext;


    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTACE;
    }


    public void setContext(Context mContext) {
        appContext = mContext != null ? mContext.getApplicationContext() : null;
    }

    public Context getContext() {
        return appContext;
    }

}
