package funu;

/**
 * Where a reserved download is started from.
 */
public class ReservePortal {

    /** The portal of a reserved app's download started when the app is out. */
    public static String getPortal() {
        return "reserve_release";
    }
}
