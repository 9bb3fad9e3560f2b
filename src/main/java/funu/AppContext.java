/*
 * Process-wide singleton holding a context. setContext stores the application context of the given
 * context, so an activity passed in is not retained, and null clears it.
 */
package funu;

import android.content.Context;

public class AppContext {
    private static AppContext INSTANCE = new AppContext();
    private Context context;

    private AppContext(){
    }

    public static AppContext getInstance(){
        return INSTANCE;
    }

    public void setContext(Context context){
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public Context getContext(){
        return this.context;
    }
}
