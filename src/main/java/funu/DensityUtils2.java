/*
 * Converts a dp length to whole pixels using the app's display density, returning 0 when the
 * context or its metrics are missing.
 */
package funu;

import android.content.Context;

import com.talnero.core.lang.AppContext;

public class DensityUtils2 {

    public static int dpToPx(double dp) {
        Context context = AppContext.getContext();
        if (context == null || context.getResources() == null || context.getResources().getDisplayMetrics() == null) {
            return 0;
        }
        double d = (double) context.getResources().getDisplayMetrics().density;
        Double.isNaN(d);
        // Adding 0.5 rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) ((d * dp) + 0.5d);
    }
}
