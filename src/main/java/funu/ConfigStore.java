/*
 * Static read facade over a replaceable Provider. Every getter forwards to the provider given to
 * setProvider, or, if none was given, to a DefaultProvider created on first use. The volatile
 * field lets a provider set on one thread be seen by others, and setProvider may swap providers at
 * any time, even after the default is installed.
 */
package funu;

import android.content.Context;

public class ConfigStore {

    public interface Provider {
        boolean contains(Context context, String key);
        String getString(Context context, String key, String defaultValue);
        void putString(Context context, String key, String value, String namespace);
        int getInt(Context context, String key, int defaultValue);
        long getLong(Context context, String key, long defaultValue);
        boolean getBoolean(Context context, String key, boolean defaultValue);
    }
    private static volatile Provider impl;

    /**
     * Passing null makes the next read install a DefaultProvider.
     */
    public  static void setProvider(Provider provider) {
        impl = provider;
    }

    private static Provider getProvider() {
        if (null == impl)
            impl = new DefaultProvider();
        return impl;
    }

    public static boolean contains(Context context, String key) {
        return getProvider().contains(context, key);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string here.
        return getProvider().getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getProvider().getString(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getProvider().getInt(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getProvider().getLong(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getProvider().getBoolean(context, key, defaultValue);
    }

    /**
     * Stores nothing: contains is always false, putString is discarded, and the string and number
     * getters return the caller's default.
     */
    private static class DefaultProvider implements Provider {
        @Override
        public boolean contains(Context context, String key) {
            return false;
        }

        @Override
        public String getString(Context context, String key, String defaultValue) {
            return defaultValue;
        }

        @Override
        public void putString(Context context, String key, String value, String namespace) {
            return;
        }

        @Override
        public int getInt(Context context, String key, int defaultValue) {
            return defaultValue;
        }

        @Override
        public long getLong(Context context, String key, long defaultValue) {
            return defaultValue;
        }

        @Override
        public boolean getBoolean(Context context, String key, boolean defaultValue) {
            // Returns false for every key, whatever default is passed.
            return false;
        }
    }
}
