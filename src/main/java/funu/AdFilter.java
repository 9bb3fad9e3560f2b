package funu;

import com.talnero.ads.db.CommandInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Checks stored install records at once, outside the report queue: the records of their
 * packages go through one BatchReportTask (finished or expired ones dropped, the rest reported).
 */
public class AdFilter {

    public static void filterCommand(CommandInfo command, int portal) {
        filterCommands(Collections.singletonList(command), portal);
    }

    /** No record, nothing to check. */
    public static void filterCommands(List<CommandInfo> commands, int portal) {
        if (commands.isEmpty()) {
            return;
        }
        List<String> pkgNames = new ArrayList<>();
        for (CommandInfo command : commands) {
            pkgNames.add(command.name);
        }
        BatchReportTask task = new BatchReportTask(portal);
        task.setPackageNames(pkgNames);
        task.run();
    }
}
