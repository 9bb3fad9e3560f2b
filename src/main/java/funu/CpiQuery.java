package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;

/**
 * The CPI reports' queries; their records are kept in the ad database.
 */
public class CpiQuery {

    /** Opens the ad database, making its tables on the first start. */
    public static void init() {
        AdDatabase.getInstance(ContextHolder.getContext()).getWritableDatabase();
    }
}
