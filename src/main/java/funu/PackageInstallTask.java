/*
 * Background worker that installs the files of one directory as a single app package through a
 * PackageInstaller session. execute publishes an install status event, writes each file into the
 * session in the order set by FileNameComparator, and commits with an IntentSender from
 * PackageChecker. callback publishes failure events when execute threw. The session and its id are
 * kept as fields of the task.
 */
package funu;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.util.Pair;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.utils.CommonUtils;
import com.talnero.ads.utils.FileIoUtils;

import java.io.File;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

final class PackageInstallTask extends TaskHelper.Worker {

    final String packageName;
    final Context context;
    final String sourceDir;
    final String installerTag;
    PackageInstaller.Session session = null;
    int sessionId;

    PackageInstallTask(String packageName, Context context, String sourceDir, String installerTag) {
        this.packageName = packageName;
        this.context = context;
        this.sourceDir = sourceDir;
        this.installerTag = installerTag;
    }

    @Override
    public void execute() throws Exception {
        EventBus2.getInstance().notifyEvent("dynamic_app_install_status", Pair.create(3, packageName));
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(packageName);
        sessionId = packageInstaller.createSession(params);
        session = packageInstaller.openSession(sessionId);
        try {
            List<File> filesToInstall = java.util.Arrays.asList(new File(sourceDir).listFiles());
            Collections.sort(filesToInstall, new FileNameComparator(this));

            // Each file is streamed into a session entry named by its normalized file name with
            // its exact length, and fsync flushes the entry before the stream is closed.
            for (File item: filesToInstall) {
                OutputStream outstream = session.openWrite(FileIoUtils.normalizeFileName(item.getName()), 0, item.length());
                try {
                    FileIoUtils.copy(SFile.create(item), outstream);
                    session.fsync(outstream);
                } finally {
                    CommonUtils.closeQuietly(outstream);
                }
            }

            IntentSender intentSender = PackageChecker.createInstallSender(context, sessionId, installerTag, packageName, sourceDir);
            session.commit(intentSender);
        } catch (Exception ex) {
            session.abandon();
            throw ex;
        } finally {
            session.close();
        }
    }

    @Override
    public void callback(Exception e) {
        // Only failures publish events; a successful commit publishes nothing here.
        if (e != null) {
            Logger.warn("AD.COMMON.BasePackageUtils", "install dynamic app failed!", e);
            EventBus2.getInstance().notifyEvent("dynamic_app_install_status", Pair.create(4, packageName));
            EventBus2.getInstance().notifyEvent("dynamic_app_install_info", PackageChecker.createInstallInfo(packageName, false, -2, e.getMessage(), sourceDir));
        }
    }
}
