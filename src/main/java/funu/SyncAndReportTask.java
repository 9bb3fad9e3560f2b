package funu;

import java.util.List;

class SyncAndReportTask extends TaskExecutor.AsyncTaskBody {
    final ReportSyncManager owner;

    SyncAndReportTask(ReportSyncManager manager, String name) {
        super(name);
        owner = manager;
    }

    @Override
    public void execute() {
        // The order matters. Grouping and batching use the loaded items, and the grouped items are
        // saved before the ids returned by upload go to handleFailed.
        owner.prepare();
        List items = owner.loadItems();
        List groupedItems = owner.groupItems(items);
        List batches = owner.splitBatches(groupedItems);
        List failedIds = owner.upload(batches);
        owner.store.save(owner.category, groupedItems);
        owner.handleFailed(failedIds);
    }
}
