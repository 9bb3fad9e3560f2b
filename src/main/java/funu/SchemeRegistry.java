package funu;

import android.content.Context;

import com.pelrara.WrapperFactory;

/**
 * Lotus's fallback once MMKV cannot start: each store is the platform's SharedPreferences of the
 * given context.
 */
public class SchemeRegistry implements WrapperFactory {
    private final Context context;

    public SchemeRegistry(Context context) {
        this.context = context;
    }

    /** The app's own link scheme as it stands, without DeepLinkUri's "s". */
    public static String getSchemePrefix() {
        return SchemeProvider.getScheme();
    }

    @Override
    public Wrapper createWrapper(String url, int mode) {
        return new Wrapper(context.getSharedPreferences(url, Context.MODE_PRIVATE));
    }
}
