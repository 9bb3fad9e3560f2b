/*
 * Immutable settings that name the Flutter AOT library, the VM and isolate snapshot data, the
 * assets directory, the data directory and the AOT base directory, plus debug and release flags.
 * The constructor replaces null names with default file or directory names and a null base
 * directory with an empty string. The data directory is kept exactly as given and may be null.
 */
package funu;

public final class FlutterAotConfig {
    public final String appLibrary;
    public final String vmSnapshotData;
    public final String isolateSnapshotData;
    public final String assetsDirectory;
    public final String dataDir;
    public final String aotBaseDir;
    public final boolean debug;
    final boolean releaseMode;

    public FlutterAotConfig(String appLibrary, String vmSnapshotData, String isolateSnapshotData,
                            String assetsDirectory, String aotSnapshotBaseDir, String appDataDir, boolean debug, boolean releaseMode) {
        this.appLibrary = appLibrary == null ? "libapp.so" : appLibrary;
        this.vmSnapshotData = vmSnapshotData == null ? "vm_snapshot_data" : vmSnapshotData;
        this.isolateSnapshotData = isolateSnapshotData == null ?
                "isolate_snapshot_data" : isolateSnapshotData;
        this.assetsDirectory = assetsDirectory == null ? "flutter_assets" : assetsDirectory;
        this.dataDir = appDataDir;
        this.aotBaseDir = aotSnapshotBaseDir == null ? "" : aotSnapshotBaseDir;
        this.debug = debug;
        this.releaseMode = releaseMode;
    }
}
