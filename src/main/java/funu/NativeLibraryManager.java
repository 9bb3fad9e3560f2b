package funu;

import android.content.Context;
import android.os.Build;

/**
 * One native library: NativeLibraryLoader loads it and answers the device's id, model and
 * version. A device whose ABIs the library was not built for gets the load refused (LoadState).
 */
public class NativeLibraryManager {
    /** What a finished load answers. */
    public static final class Result {
        public final String deviceId;
        public final String model;
        public final String version;

        public Result(String deviceId, String model, String version) {
            this.deviceId = deviceId;
            this.model = model;
            this.version = version;
        }
    }

    /** Loads the library of the given name. */
    static final class Loader {
        final String name;

        Loader(String name) {
            this.name = name;
        }

        void loadLibrary() {
            System.loadLibrary(name);
        }
    }

    final Loader loader;
    private final String[] abis;

    /** abis: the ABIs the library ships for; none given means any. */
    public NativeLibraryManager(String libraryName, String... abis) {
        this.loader = new Loader(libraryName);
        this.abis = abis;
    }

    /** Null when the device can load the library; else the refusal. */
    LoadState getLoadState(Context context) {
        if (abis.length == 0) {
            return null;
        }
        for (String supported : Build.SUPPORTED_ABIS) {
            for (String abi : abis) {
                if (abi.equals(supported)) {
                    return null;
                }
            }
        }
        return new LoadState(new UnsatisfiedLinkError(loader.name + " has no build for " + Build.SUPPORTED_ABIS[0]));
    }
}
