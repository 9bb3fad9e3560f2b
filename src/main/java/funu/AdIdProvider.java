/*
 * Supplies an ad identifier. A provider installed through setProvider is used first; otherwise the
 * FileSizeUtils singleton is asked. The provider is a volatile static, so a value set on any
 * thread is seen by later calls.
 */
package funu;

import android.content.Context;

import com.talnero.ads.utils.FileSizeUtils;

public class AdIdProvider {

    public static volatile IdentifierProvider provider = null;

    public static void setProvider(IdentifierProvider provider) {
        AdIdProvider.provider = provider;
    }

    public static String getAdIdentifier(Context context) {
        if (provider != null) {
            return provider.getIdentifier(context);
        }
        return FileSizeUtils.getInstance(context).getAdId();
    }

    public interface IdentifierProvider {
        String getIdentifier(Context context);
    }

}
