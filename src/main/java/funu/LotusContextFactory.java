package funu;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.pelrara.LotusManager;

/**
 * Makes contexts whose preferences come from Lotus: getSharedPreferences returns the Lotus store of
 * that name, opened in the context's mode (1 MMKV, 2 MMKV behind the SharedPreferences
 * interface), while Lotus is on; otherwise the wrapped context's own.
 */
public class LotusContextFactory {
    private static final LotusContextFactory INSTANCE = new LotusContextFactory();

    public static LotusContextFactory getInstance() {
        return INSTANCE;
    }

    public Context createContext(Context context, WrapperProvider provider, int mode) {
        return new LotusContext(context, mode);
    }

    private static class LotusContext extends ContextWrapper {
        private final int mode;

        LotusContext(Context base, int mode) {
            super(base);
            this.mode = mode;
        }

        @Override
        public SharedPreferences getSharedPreferences(String name, int ignored) {
            LotusManager lotus = LotusManager.getInstance();
            if (lotus.getConfig().isEnabled()) {
                return lotus.getWrapper(name, mode);
            }
            return super.getSharedPreferences(name, ignored);
        }
    }
}
