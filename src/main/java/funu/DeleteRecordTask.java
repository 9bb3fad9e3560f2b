/*
 * Background task that reruns ad command filtering after dropping the commands named by key,
 * either through the report queue or directly on the stored command list.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CommandInfo;

import java.util.Iterator;
import java.util.List;

final class DeleteRecordTask extends TaskHelper.Task2 {

    final int type;
    final String key;

    DeleteRecordTask(String name, int type, String name2) {
        super(name);
        this.type = type;
        key = name2;
    }

    @Override
    public void runTask() {
        if (Switches.isQueueEnabled()) {
            // The key is set on the new task before the queue is advanced with next().
            BatchReportTask command2 = new BatchReportTask(type);
            ReportTaskQueue.add(command2);
            command2.setExcludedPackage(key);
            ReportTaskQueue.next();
        } else {
            List<CommandInfo> commands = AdDatabase.getInstance(ContextHolder.getContext()).getCommands();

            if (commands.isEmpty()) {
                return;
            }

            // 先移除
            Iterator<CommandInfo> itr = commands.iterator();
            // Every stored command whose name equals key is dropped, not just the first match.
            while (itr.hasNext()) {
                if (key.equals(itr.next().name)) {
                    itr.remove();
                }
            }

            // Example: if one command remains and its version is 15, it is filtered with 15
            // whatever type is; with version 3 and type 7 it gets 7. Zero or several remaining
            // commands go to filterCommands.
            if (commands.size() == 1) {
                CommandInfo command = commands.get(0);
                // filter
                AdFilter.filterCommand(command, command.version != 15 ? type : 15);
            } else {
                // loop filters
                AdFilter.filterCommands(commands, type);
            }
        }
    }
}
