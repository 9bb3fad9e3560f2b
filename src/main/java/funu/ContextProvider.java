/*
 * Singleton that builds wrapped Contexts through LotusContextFactory with the LotusManager wrapper
 * factory, and keeps one lazily created LotusConfig. getPrimaryContext and getSecondaryContext
 * differ only in the last argument passed, 1 or 2, and getSharedPreferences2 opens preferences on
 * the primary one.
 */
package funu;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrara.LotusConfig;
import com.pelrara.LotusManager;

public class ContextProvider {

    private LotusConfig lotusCache;

    public Context getSecondaryContext(Context context) {
        return LotusContextFactory.getInstance().createContext(context, LotusManager.getInstance().getWrapperFactory(), 2);
    }

    public Context getPrimaryContext(Context context) {
        return LotusContextFactory.getInstance().createContext(context, LotusManager.getInstance().getWrapperFactory(), 1);
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when getInstance first touches Holder,
     * and JVM class initialization runs that once.
     */
    private static class Holder {
        public static ContextProvider INSTANCE = new ContextProvider();
    }

    private ContextProvider() {}

    public static ContextProvider getInstance() {
        return Holder.INSTANCE;
    }

    public SharedPreferences getSharedPreferences2(Context context, String name, int mode) {
        return getPrimaryContext(context).getSharedPreferences(name, mode);
    }

    public LotusConfig getLotus() {
        if (lotusCache == null) {
            lotusCache = new LotusConfig();
        }
        return lotusCache;
    }
}
