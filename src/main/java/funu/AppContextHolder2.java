/*
 * Holds the Application in a volatile static field set through setApplication; nothing here reads
 * it.
 */
package funu;

import android.app.Application;

public class AppContextHolder2 {
    private static volatile Application application;

    public AppContextHolder2() {
        super();
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
