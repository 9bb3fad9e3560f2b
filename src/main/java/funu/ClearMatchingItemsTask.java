/*
 * Task that removes every queued command whose name matches the key, ignoring case, and reports
 * the first match with result code 11. After it runs, it lets CommandHandler check for commands
 * when none are active.
 */
package funu;

import com.talnero.ads.db.CommandInfo;

import java.util.ArrayList;
import java.util.List;

class ClearMatchingItemsTask extends TaskBase.Task {
    final String key;
    final CommandController owner;

    ClearMatchingItemsTask(CommandController controller, String name) {
        owner = controller;
        key = name;
    }

    @Override
    public void callback(Exception e) {
        // The check runs even if execute threw, because callback gets the error instead of
        // skipping.
        if (CommandHandler.activeCommands.isEmpty())
            CommandHandler.checkCommands();
    }

    @Override
    public void execute() throws Exception {
        List<CommandInfo> clearableCommands = new ArrayList<>();
        for (CommandInfo command : CommandHandler.queuedCommands) {
            if (key.equalsIgnoreCase(command.name)) {
                clearableCommands.add(command);
            }
        }
        if (!clearableCommands.isEmpty()) {
            // Only the first match is reported, but all matches are removed. For example, three
            // queued commands with the key's name give one report and three removals.
            CommandHandler.reportCommandResult(clearableCommands.get(0), 11);
            CommandHandler.queuedCommands.removeAll(clearableCommands);
        }
    }
}
