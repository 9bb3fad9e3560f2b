package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.core.io.sfile.SFile;
import com.talnero.upgrade.UpgradeEntity;

/**
 * Installs the upgrade from the installer that a nearby device shared.
 */
public final class PeerUpgradeHelper {
    private PeerUpgradeHelper() {
    }

    public static void startPeerUpgrade(Context context, UpgradeEntity entity) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(ShareFileUri.fromFile(context, SFile.create(entity.peerPath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
