/*
 * Named task that reports one detail ad item's id through ItemReporter when the executor runs it;
 * the name is passed to the NamedTask base.
 */
package com.talnero.ads;

import com.talnero.entity.item.DetailAdItem;

import funu.ItemReporter;
import funu.TaskExecutor;

class ItemReportTask extends TaskExecutor.NamedTask {
    final DetailAdManager.ItemHandler owner;
    final DetailAdItem item;

    ItemReportTask(DetailAdManager.ItemHandler owner, String str, DetailAdItem item) {
        super(str);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void execute() {
        ItemReporter.report(this.item.getItemId());
    }
}
