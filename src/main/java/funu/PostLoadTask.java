package funu;

/**
 * After the native library is in: logs which library loaded on which device.
 */
final class PostLoadTask implements Runnable {
    private final NativeLibraryLoader loader;

    PostLoadTask(NativeLibraryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        AppLogger.d("NativeLibrary", loader.owner.loader.name + " loaded, device " + DeviceInfo.getId(loader.context));
    }
}
