/*
 * Public entry point for loading a native library. Each static call creates a fresh LoaderInstance
 * and delegates to it. The nested interfaces define the pluggable contracts for loading, logging,
 * installing and completion callbacks.
 */
package com.getkeepsafe.relinker;

import android.content.Context;

import java.io.File;

public class ReLinker {

    public interface LibraryLoader{
        void loadLibrary(String libraryName);

        String[] getSupportedAbis();

        void prepareLibrary(String libraryName);

        String resolveLibraryPath(String libraryName);

        String mapLibraryName(String libraryName);

    }

    public interface LogSink {

        void log(String log);
    }

    /**
     * install receives the supported ABI list, the platform-mapped library file name, the
     * destination directory and the loader instance doing the work.
     */
    public interface LibraryInstaller {

        void install(Context context, String[] supportedAbis, String mappedLibName,
                     File destDirectory, LoaderInstance loader);
    }

    public interface LoadCallback {

        void onSuccess();

        void onFailure(Throwable error);
    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private ReLinker() {}

    public static void loadLibrary(Context context, String libName) {
        // Loads with no version and no callback.
        loadLibrary(context, libName, null, null);
    }

    public static void loadLibrary(Context context, String libName, String libVersion, LoadCallback callback) {
        // A new LoaderInstance is created per call rather than reused.
        LoaderInstance instance = new LoaderInstance();
        instance.loadLibrary( context, libName, libVersion, callback);
    }
}
