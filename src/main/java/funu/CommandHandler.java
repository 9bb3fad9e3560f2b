package funu;

import android.content.Context;

import com.talnero.ccm.CommandCenter;
import com.talnero.ccm.CommandEngine;
import com.talnero.ccm.base.CommandStatus;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.CommandInfo;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs, from a portal action, a cloud command that the app has received, named by its id: through
 * the handler registered for the command's type.
 */
public class CommandHandler {
    /** The commands of the apps that came in, waiting for their turn. */
    static final List<CommandInfo> queuedCommands = new CopyOnWriteArrayList<>();
    /** The command whose turn it is. */
    static final List<CommandInfo> activeCommands = new CopyOnWriteArrayList<>();

    /** When no command has its turn, the first waiting one gets it, and its start is reported. */
    static synchronized void checkCommands() {
        if (activeCommands.isEmpty() && !queuedCommands.isEmpty()) {
            CommandInfo command = queuedCommands.remove(0);
            activeCommands.add(command);
            reportCommandResult(command, 0);
        }
    }

    /** Reports the command's result code to the stats (0 started, 11 dropped from the queue). */
    static void reportCommandResult(CommandInfo command, int code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkg", command.name);
        params.put("code", String.valueOf(code));
        EventReporter.reportEvent(ContextHolder.getContext(), "AD_CommandResult", params);
    }

    private static com.talnero.ccm.handler.CommandHandler handlerOf(Context context, CommandMessage msg) {
        return msg == null ? null : CommandCenter.getInstance().createHandler(context, msg.getType());
    }

    /**
     * Whether the command is known and a handler for its type is registered.
     */
    public static boolean check(Context context, String cmdId) {
        return handlerOf(context, CommandEngine.getInstance().getMessage(cmdId)) != null;
    }

    public static boolean execute(Context context, String cmdId) {
        return run(context, CommandEngine.getInstance().getMessage(cmdId));
    }

    /**
     * Runs the command with the action's data in its "data" property.
     */
    public static boolean executeWithData(Context context, String cmdId, String data) {
        CommandMessage msg = CommandEngine.getInstance().getMessage(cmdId);
        if (msg != null) {
            msg.setProperty("data", data);
        }
        return run(context, msg);
    }

    private static boolean run(Context context, CommandMessage msg) {
        com.talnero.ccm.handler.CommandHandler handler = handlerOf(context, msg);
        if (handler == null) {
            return false;
        }
        CommandStatus status = handler.execute(msg);
        msg.setStatus(status);
        return status != CommandStatus.ERROR;
    }
}
