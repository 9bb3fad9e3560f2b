package funu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs routed actions one after another, off the main thread.
 */
public class ActionRouter {

    public interface Task {
        void run();
    }

    /** Where the device's city, place and location are read from (LocationProvider). */
    public interface LocationSource {
        String getCityName();

        com.talnero.ads.location.bean.Place getPlace();

        android.util.Pair<String, String> getLocation();
    }

    private static final LocationSource locationSource = new LocationProvider();

    /** Where the device's location is read from. */
    public static LocationSource getInstance() {
        return locationSource;
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Task task) {
        executor.execute(task::run);
    }
}
