/*
 * Converts download records into content items off the main thread, keeping the input order.
 * callback passes them to ShareServiceRouter under "download_list" and then refreshes the
 * fragment's edit state. App items flagged by needsIdRefresh are rebuilt from their own JSON with
 * the id written back in.
 */
package com.lenovo.anyshare.download.ui;

import android.content.Context;

import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.AppItem;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.ShareServiceRouter;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoadDownloadItemsTask extends TaskExecutor.AsyncTaskBase {
    final DownloadCenterFragment fragment;
    final List records;
    final Context context;

    LoadDownloadItemsTask(DownloadCenterFragment fragment, List records, Context context) {
        this.fragment = fragment;
        this.records = records;
        this.context = context;
    }

    /**
     * callback sends this list even if execute threw partway, so it may then hold only the records
     * converted before the failure.
     */
    private List<JsonContent> itemList = new ArrayList<>();

    @Override
    public void execute() throws Exception {
        for (DownloadRecord record : (List<DownloadRecord>) records) {
            ContentItem recordItem = record.toContentItem((ContentType) null);
            if (recordItem instanceof AppItem) {
                if (((AppItem) recordItem).needsIdRefresh()) {
                    try {
                        // The rebuild writes getId() into the item's JSON under "id" and builds a
                        // new AppItem from it. On JSONException the original item is kept and
                        // still added.
                        JSONObject origin = recordItem.toJSON();
                        origin.put("id", recordItem.getId());
                        AppItem appItem = new AppItem(origin);
                        recordItem = appItem;
                    } catch (JSONException e) {
                        //ignore
                    }
                }
            }
            itemList.add(recordItem);
        }
    }

    @Override
    public void callback(Exception exception) {
        ShareServiceRouter.sendItems(context, itemList, "download_list");
        fragment.updateEditState();
    }
}
