/*
 * Static, stateless helpers for a command pipeline. The filter checks decide from installed
 * packages and network state whether a command applies, and both pass on a null filter.
 * handleCommand runs a command through a processor and then reports it, createCommand builds
 * handlers by reflection, and showMessageBox opens a message-box activity inside this app.
 */
package funu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talnero.ccm.base.CommandFilter;
import com.talnero.ccm.base.CommandHandler;
import com.talnero.ccm.base.MsgBoxInfo;
import com.talnero.core.Logger;
import com.talnero.core.lang.ReflectUtils;
import com.talnero.core.lang.StringUtils;
import com.talnero.core.net.NetUtils;

public class CmdUtils {

    /**
     * Sends the box's string form to an activity limited to this app's package. NEW_TASK lets a
     * non-activity Context start it, and any failure is only logged.
     */
    public static void showMessageBox(Context context, MsgBoxInfo messageBox) {
        try {
            Intent intent = new Intent("com.talnero.cmd.action.COMMAND_SHOW_MSGBOX");
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("msgbox", messageBox.toString());
            context.startActivity(intent);

        } catch (Exception e) {
            Logger.d("CMD.Utils", e.toString());
        }
    }

    public static boolean matchesInstalledPackage(Context context, CommandFilter filter) {
        if (filter == null) {
            return true;
        }

        // The lookup runs before the switch, so unknown conditions still query the package
        // manager; null means not installed. Example for condition 1: with min 10 and max -1,
        // installed version 9 fails and version 12 passes.
        PackageInfo pi = getPackageInfo2(context, filter.packageName);
        switch (filter.installCondition) {
            // 1: package must be installed within the version range (-1 means no bound)
            case 1:
                if (pi == null) {
                    return false;
                }
                if (filter.minVersionCode != -1 && pi.versionCode < filter.minVersionCode) {
                    return false;
                }
                if (filter.maxVersionCode != -1 && pi.versionCode > filter.maxVersionCode) {
                    return false;
                }
                return true;
            // 2: package must not be installed
            case 2:
                return pi == null;
            default:
                return true;
        }
    }

    public static void handleCommand(Context context, CommandProcessor processor, NetCommandEvent cmd) {
        // A command with no id is neither processed nor reported, and reporting always comes after
        // processing.
        if (cmd != null && !StringUtils.isEmpty(cmd.cmdId)) {
            processor.process(cmd);
            CommandReporter.report(context, cmd);
        }
    }

    public static boolean matchesNetwork(Context context, CommandFilter filter) {
        if (filter == null) {
            return true;
        }

        switch (filter.netCondition) {
            case 1:
                return NetUtils.getConnectedState(context).second;
            case 2:
                return NetUtils.getConnectedState(context).first || NetUtils.getConnectedState(context).second;
            default:
                return true;
        }
    }

    /**
     * Only simCfg decides the result: 1 accepts either connected flag, 2 needs the second flag,
     * and any other value gives false.
     */
    public static boolean isNetworkAvailable(Context context, int wifiCfg, int simCfg) {
        switch (simCfg) {
            case 1:
                return NetUtils.getConnectedState(context).first || NetUtils.getConnectedState(context).second;
            case 2:
                return NetUtils.getConnectedState(context).second;
            default:
                return false;
        }
    }

    private static PackageInfo getPackageInfo2(Context context, String packageName) {
        try {
            // Flags 0 fetch basic info only, and a missing package yields null instead of an
            // exception.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            return pi;

        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static CommandHandler createCommand(Context context, CommandProcessor processor,
                                  Class<?> cls) {
        CommandHandler command = null;
        try {
            // Needs a constructor on cls taking (Context, CommandProcessor). Any Throwable, a
            // failed cast included, is logged and null is returned, so callers must check for
            // null.
            command = (CommandHandler) ReflectUtils.newInstance(cls,
                    new Object[] { context, processor }, Context.class,
                    CommandProcessor.class);

        } catch (Throwable e) {
            Logger.d("CMD.Utils", e.toString());
        }
        return command;
    }
}
