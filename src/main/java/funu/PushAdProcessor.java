package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.db.AdCommand;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CommandHandler;

import org.json.JSONObject;

/**
 * Takes a pushed ad command (a file to fetch ahead for a package, in the command's JSON keys):
 * keeps it in the ads' database and runs the commands that wait.
 */
public class PushAdProcessor {

    public static void process(Context context, JSONObject data) {
        try {
            AdCommand cmd = new AdCommand(data);
            if (TextUtils.isEmpty(cmd.pkgName) || TextUtils.isEmpty(cmd.fileUrl)) {
                AppLogger.log("AD.Command", "push without a command: " + data);
                return;
            }
            AdDatabase.getInstance(context).insertCommand(cmd);
            CommandHandler.executeCommands(context);
        } catch (Exception e) {
            AppLogger.log("AD.Command", "push command failed: " + e);
        }
    }
}
