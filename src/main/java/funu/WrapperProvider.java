package funu;

import android.content.Context;

import com.pelrara.WrapperFactory;
import com.pelrara.mmkv.init.MmkvInitializer;

/**
 * Lotus's MMKV side: the initializer that starts MMKV, and the factory that opens each store
 * through PreferencesFactory once it has started.
 */
public class WrapperProvider {
    private final MmkvInitializer initializer = new MmkvInitializer();
    private final WrapperFactory factory = new WrapperFactory() {
        @Override
        public Wrapper createWrapper(String url, int mode) {
            Context context = initializer.getContext();
            if (context == null) {
                throw new IllegalStateException("Lotus is not initialized");
            }
            return new Wrapper(PreferencesFactory.getPreferences(context, url, Context.MODE_PRIVATE, mode));
        }
    };

    public MmkvInitializer getInitializer() {
        return initializer;
    }

    public WrapperFactory getFactory() {
        return factory;
    }
}
