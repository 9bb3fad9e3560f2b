/*
 * Keeps the download and viewing-history groups of a navigation RecyclerView in step with
 * download-service and event-bus changes. Event callbacks either set historyDirty or downloadDirty
 * or schedule an update, and refreshTips restarts the matching TaskQueue slot only while the view
 * is visible. The overridden loadValue fills the data sources: type 102 pulls video download and
 * completed records from the connected DownloadService, and type 101 turns stored history records
 * into ContentItems. After a successful load, onLoaded refreshes the matching group holder and
 * clears its flag. onDestroy must be called to remove the listeners that the constructor
 * registers.
 */
package funu;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.pc.navigation.DownloadDataSource;
import com.renvelix.main.pc.navigation.HistoryDataSource;
import com.renvelix.main.pc.navigation.holder.NavigationGroupHolder;
import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadService;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.talnero.component.history.data.HistoryRecord;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.Utils;
import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;
import com.talnero.video.stagger.model.HomeStateModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryMediaChangeHelper
    implements MediaChangeHelper,
        FeedFragmentView,
        DownloadCallbacks.Listener,
        IndexedLoadTask.LoadListener {
  private RecyclerView recyclerView;
  private HistoryStore historyHelper;
  protected DownloadService downloadService;
  private HistoryDataSource historyProvider;
  private DownloadDataSource downloadProvider;
  private boolean visible;
  /**
   * Built with this helper as both of its arguments; refreshDownloadTips restarts its first slot
   * and refreshHistoryTips its second.
   */
  private TaskQueue tipHelper;
  /**
   * Set when history may be stale, and cleared only by a successful type 101 load in onLoaded.
   */
  private boolean historyDirty;
  /**
   * Set when downloads may be stale, including by scheduleUpdate while hidden, and cleared only by
   * a successful type 102 load.
   */
  private boolean downloadDirty;

  public HistoryMediaChangeHelper(
      RecyclerView recyclerView, DownloadDataSource downloadProvider, HistoryDataSource historyProvider) {
    this.historyDirty = false;
    this.downloadDirty = false;
    this.downloadService = null;
    this.visible = false;
    this.historyHelper = new HistoryStore();
    this.historyProvider = historyProvider;
    this.downloadProvider = downloadProvider;
    this.recyclerView = recyclerView;
    EventBus.getInstance().addListener("video_history_add", this);
    EventBus.getInstance().addListener("video_history_delete", this);
    EventBus.getInstance().addListener("video_downloading_delete", this);
    DownloadServiceManager.getInstance().addListener(this);
    this.tipHelper = new TaskQueue(this, this);
  }

  /**
   * Does nothing while hidden, and the flags stay set so a later setVisible(true) catches up.
   */
  private void refreshTips() {
    if (this.visible) {
      if (this.downloadDirty) {
        this.refreshDownloadTips();
      }

      if (this.historyDirty) {
        this.refreshHistoryTips();
      }
    }
  }

  final void refreshDownloadTips() {
    // Downloads cannot be listed without a connected service, so onDLServiceConnected repeats this
    // call once one arrives.
    if (this.downloadService != null) {
      if (this.tipHelper != null) {
        // Stop comes before start, so every refresh restarts the first slot.
        this.tipHelper.stopFirst();
        this.tipHelper.startFirst();
      }
    }
  }

  private void refreshHistoryTips() {
    if (this.tipHelper != null) {
      this.tipHelper.stopSecond();
      this.tipHelper.startSecond();
    }
  }

  private void scheduleUpdate() {
    // While visible, a RetryCallback is scheduled through TaskScheduler. While hidden, only
    // downloadDirty is set, and refreshTips acts on it after the next setVisible(true).
    if (this.visible) {
      TaskScheduler.schedule(new RetryCallback(this), 0L, 100L);
    } else {
      this.downloadDirty = true;
    }
  }

  @Override
  public void onDLServiceConnected(DownloadService service) {
    this.downloadService = service;
    // This path has no visibility check, so the refresh runs even while hidden.
    this.refreshDownloadTips();
  }

  @Override
  public void onDLServiceDisconnected() {
    // With no service, refreshDownloadTips and type 102 loads return early until the service
    // reconnects.
    this.downloadService = null;
  }

  @Override
  public void onDestroy() {
    EventBus.getInstance().removeListener("video_history_add", this);
    EventBus.getInstance().removeListener("video_history_delete", this);
    EventBus.getInstance().removeListener("video_downloading_delete", this);
    DownloadServiceManager.getInstance().removeListener(this);
    if (this.tipHelper != null) {
      this.tipHelper.reset();
    }
  }

  @Override
  public void onDownloadResult(
      com.talnero.download.task.DownloadRecord record, boolean success, TransmitException error) {
    // A failed download, or a success reported together with an error, triggers nothing.
    if (success && error == null) {
      this.scheduleUpdate();
    }
  }

  @Override
  public void onDownloadedItemDelete(com.talnero.download.task.DownloadRecord record) {
    // An update is scheduled only if the deleted record's id appears among the provider's current
    // download records; a null or empty list schedules nothing.
    List records = this.downloadProvider.getDownloadRecords();
    boolean found = false;
    if (records != null && !records.isEmpty()) {
      Iterator iterator = records.iterator();

      while (iterator.hasNext()) {
        com.talnero.download.task.DownloadRecord item =
            (com.talnero.download.task.DownloadRecord) iterator.next();
        if (item.getDownloadId().equals(record.getDownloadId())) {
          found = true;
          break;
        }
      }
    }

    if (found) {
      this.scheduleUpdate();
    }
  }

  @Override
  public void onListenerChange(String key, Object data) {
    // History additions always mark history dirty, deletions are checked against the listed items,
    // and download deletions mark downloads dirty.
    if ("video_history_add".equals(key)) {
      this.historyDirty = true;
    } else if ("video_history_delete".equals(key)) {
      if (data != null) {
        List historyItems = this.historyProvider.getHistoryItems();
        if (data instanceof ContentItem) {
          // A single item marks dirty if it is currently listed; a list marks dirty if
          // any element is listed; other payload types leave the flag unchanged.
          if (historyItems.contains(data)) {
            this.historyDirty = true;
          }
        } else if (data instanceof ArrayList) {
          Iterator iterator = ((ArrayList) data).iterator();
          while (iterator.hasNext()) {
            Object item = iterator.next();
            if (historyItems.contains(item)) {
              this.historyDirty = true;
              break;
            }
          }
        }
      } else {
        // A delete event without a payload marks history dirty, because there are no items to
        // check against the list.
        this.historyDirty = true;
      }
    } else if ("video_downloading_delete".equals(key)) {
      this.downloadDirty = true;
    }

    // Runs for every key, so an unrecognised key only retries any refresh already pending.
    this.refreshTips();
  }

  @Override
  public void onPause(DownloadRecord record) {}

  @Override
  public void onProgress(DownloadRecord record, long completed, long total) {}

  @Override
  public void onStart(DownloadRecord record) {
    // A start event for a record already in the completed list is ignored; any other start
    // schedules an update.
    List records = this.downloadProvider.getCompletedRecords();
    boolean notCompleted = true;
    if (records != null && !records.isEmpty()) {
      Iterator iterator = records.iterator();

      while (iterator.hasNext()) {
        com.talnero.download.task.DownloadRecord item =
            (com.talnero.download.task.DownloadRecord) iterator.next();
        if (item.getDownloadId().equals(record.getDownloadId())) {
          notCompleted = false;
          break;
        }
      }
    }

    if (notCompleted) {
      this.scheduleUpdate();
    }
  }

  @Override
  public void onUpdate(com.talnero.download.task.DownloadRecord record) {
    // Every progress update schedules a refresh, unlike the filtered callbacks above.
    this.scheduleUpdate();
  }

  @Override
  public void start() {
    // Restarts both slots whatever the visibility or dirty flags are, though the download slot
    // still needs a connected service.
    this.refreshDownloadTips();
    this.refreshHistoryTips();
  }

  @Override
  public void setVisible(boolean visible) {
    // Becoming visible applies any refresh that was deferred while the view was hidden.
    this.visible = visible;
    this.refreshTips();
  }

  @Override
  public boolean isFragmentAdded() {
    return true;
  }

  @Override
  public void onLoaded(boolean success, int type) {
    // A failed load leaves its dirty flag set, so the next refreshTips while visible tries again.
    if (success)
      if (102 == type) {
        this.refreshGroupTip("tip_navi_download");
        this.downloadDirty = false;
      } else if (101 == type) {
        this.refreshGroupTip("tip_navi_viewing_history");
        this.historyDirty = false;
      }
  }

  @Override
  public Object loadValue(int type) {
    // Fills the providers as a side effect and returns null on every path.
    if (102 == type) {
      // If either the service or the provider is missing, nothing is stored.
      if (this.downloadService == null) {
        return null;
      }

      if (this.downloadProvider == null) {
        return null;
      }

      List downloadRecords =
          this.downloadService.listDownloadRecords(
              com.talnero.core.lang.ContentType.VIDEO);
      List completedRecords =
          this.downloadService.listCompletedRecords(
              com.talnero.core.lang.ContentType.VIDEO);
      this.downloadProvider.setDownloadRecords(downloadRecords);
      this.downloadProvider.setCompletedRecords(completedRecords);
    } else if (101 == type) {
      if (this.historyProvider == null) {
        return null;
      }

      // Only VideoHistoryRecord entries whose content is a ContentItem are kept; an empty result
      // still replaces the stored items.
      List records = this.historyHelper.listHistoryRecord(null, null, null, -1);
      List items = new ArrayList();
      if (records.size() > 0) {
        for (int index = 0; index < records.size(); ++index) {
          HistoryRecord record = (HistoryRecord) records.get(index);
          if (!(record instanceof VideoHistoryRecord)) {
            continue;
          }

          Object content =
              ((VideoHistoryRecord) record).getContent();
          if (content instanceof ContentItem) {
            items.add(((ContentItem) content));
          }
        }
      }

      this.historyProvider.setHistoryItems(items);
    }

    return null;
  }

  private void refreshGroupTip(String key) {
    // findViewHolderForLayoutPosition returns null for positions that are not currently laid out,
    // so an off-screen group is not updated here.
    int itemCount = recyclerView.getAdapter().getItemCount();

    for (int position = 0; position < itemCount; ++position) {
      RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
      if (holder != null && holder instanceof NavigationGroupHolder) {
        NavigationGroupHolder groupHolder = (NavigationGroupHolder) holder;
        // Only the first holder whose data key matches is updated, and then the loop stops.
        if (key.equals(groupHolder.getData().getKey())) {
          groupHolder.updateItemData();
          Activity activity = Utils.getActivity(recyclerView.getContext());
          // True is posted to HomeStateModel's historyUpdate for either group key, and only when
          // the view's context resolves to a FragmentActivity.
          if (activity instanceof FragmentActivity) {
            HomeStateModel.get((FragmentActivity) activity)
                .historyUpdate()
                .postValue(true);
          }
          break;
        }
      }
    }
  }
}
