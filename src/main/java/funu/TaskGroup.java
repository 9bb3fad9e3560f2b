package funu;

import android.app.Application;

/**
 * Holds the application for the launch's task groups and their tasks.
 */
public class TaskGroup {
    private static volatile Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
