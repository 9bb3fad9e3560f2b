package com.lenovo.anyshare.download.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadService;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.lenovo.anyshare.download.ui.holder.BaseDownloadItemViewHolder;
import com.lenovo.anyshare.download.ui.holder.ItemStyleParams;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.AppItem;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.net.http.TransmitException;

import funu.DeleteCallback;
import funu.DownloadItem;
import funu.EventBus;
import funu.InstallerHelper;
import funu.SettingsHolder;
import funu.TaskExecutor;
import funu.VideoNavigator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import video.watchit.R;

/**
 * The download center's list: the download records of one content type (of all types without
 * one), with a header for the downloads still running. A tap opens a downloaded video, or hands a
 * downloaded app to the installer (InstallerHelper; InstallResultListener falls back to the
 * system's), a long press offers to delete the download and its file. The list follows the
 * download service: a new download joins it at the top, the header shows its progress, and an
 * ended one is read again.
 */
public class DownloadCenterFragment extends Fragment implements BaseDownloadItemViewHolder.ItemActionListener,
        DownloadCallbacks.Listener {
    static final String KEY_TYPE = "type";
    static final String KEY_PORTAL = "portal";

    Context mContext;
    ContentType mContentType;
    String mPortal;
    boolean mIsEditState;
    final SettingsHolder mDownloadService = SettingsHolder.getInstance();
    final Map<String, DownloadItem> mItems = new LinkedHashMap<>();
    ItemStyleParams mStyleParams;
    DownloadListAdapter mAdapter;
    RecyclerView mRecyclerView;
    View mEmptyLayout;
    View mDownloadingLayout;
    TextView mDownloadingCountTip;
    ImageView mThumbnail;
    TextView mTitle;
    TextView mStatus;
    TextView mSize;
    ProgressBar mProgressBar;

    /** A page of the records of the content type (all types for null), opened from the portal. */
    public static Bundle createArguments(ContentType type, String portal) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type == null ? "" : type.toString());
        args.putString(KEY_PORTAL, portal);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String type = args.getString(KEY_TYPE);
        mContentType = TextUtils.isEmpty(type) ? null : ContentType.fromString(type);
        mPortal = args.getString(KEY_PORTAL);
        mStyleParams = ItemStyleParams.forContentType(mContentType == null ? ContentType.VIDEO : mContentType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_center_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.download_list);
        mEmptyLayout = view.findViewById(R.id.download_empty);
        mDownloadingLayout = view.findViewById(R.id.download_running);
        mDownloadingCountTip = view.findViewById(R.id.download_running_count);
        mThumbnail = view.findViewById(R.id.download_running_thumb);
        mTitle = view.findViewById(R.id.download_running_title);
        mStatus = view.findViewById(R.id.download_running_status);
        mSize = view.findViewById(R.id.download_running_size);
        mProgressBar = view.findViewById(R.id.download_running_progress);
        mAdapter = new DownloadListAdapter(mStyleParams, getRequestManager(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapterData();
        DownloadServiceManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        DownloadServiceManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /** Puts the item at the top of the list. */
    void addToAdapterData(DownloadItem item) {
        Map<String, DownloadItem> items = new LinkedHashMap<>();
        items.put(item.getRecord().getDownloadKey(), item);
        items.putAll(mItems);
        mItems.clear();
        mItems.putAll(items);
        mAdapter.setItems(new java.util.ArrayList<>(mItems.values()));
    }

    private boolean accepts(DownloadRecord record) {
        return mAdapter != null && (mContentType == null || mContentType == record.getContentType());
    }

    @Override
    public void onDLServiceConnected(DownloadService service) {
    }

    @Override
    public void onDLServiceDisconnected() {
    }

    @Override
    public void onStart(DownloadRecord record) {
        if (accepts(record)) {
            TaskExecutor.exec(new AddDownloadItemTask(this, !mItems.containsKey(record.getDownloadKey()), record));
        }
    }

    @Override
    public void onProgress(DownloadRecord record, long completed, long total) {
        if (accepts(record)) {
            updateDownloadingUI();
        }
    }

    @Override
    public void onPause(DownloadRecord record) {
        if (accepts(record)) {
            updateDownloadingUI();
        }
    }

    @Override
    public void onUpdate(DownloadRecord record) {
        if (accepts(record)) {
            updateDownloadingUI();
        }
    }

    @Override
    public void onDownloadResult(DownloadRecord record, boolean success, TransmitException error) {
        if (accepts(record)) {
            initAdapterData();
        }
    }

    /** Reads the records again and shows them. */
    public void initAdapterData() {
        if (mAdapter != null) {
            TaskExecutor.execute(new RefreshRecordsTask(this));
        }
    }

    /** Called off the main thread with the records just read, before the list shows them. */
    protected void handleDownloadRecords(List<DownloadRecord> recordList) {
    }

    /**
     * Called once a downloaded item's record and file are deleted; the listeners of
     * "video_downloading_delete" (the person center's download row) are told.
     */
    @Override
    public void onDownloadedItemDelete(DownloadRecord record) {
        EventBus.getInstance().post("video_downloading_delete", record);
    }

    /** The content that a tap opens; a subclass may mark it for the video page. */
    protected ContentItem handleContentItemBeforeJumpVideoPage(ContentItem contentItem) {
        return contentItem;
    }

    /** Refreshes the header of the running downloads. */
    void updateDownloadingUI() {
        TaskExecutor.execute(new DownloadingUiRefreshTask(this));
    }

    void showEmptyPage(boolean empty) {
        mEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    void onAllSelectedStateChanged(boolean allSelected) {
    }

    /** Leaves the edit state once the list is empty; else tells whether every row is selected. */
    void updateEditState() {
        if (mItems.isEmpty()) {
            mIsEditState = false;
        } else if (mIsEditState) {
            onAllSelectedStateChanged(mAdapter.isAllSelected());
        }
    }

    String getTitleText(DownloadRecord record) {
        String name = record.getDisplayName();
        return TextUtils.isEmpty(name) ? mContext.getString(R.string.a18) : name;
    }

    RequestManager getRequestManager() {
        return Glide.with(this);
    }

    /** Leaves the key to the fragment; true when it handled it. */
    public boolean onKeyDown(int keyCode) {
        return false;
    }

    @Override
    public void onItemOpen(BaseDownloadItemViewHolder holder, DownloadItem item) {
        DownloadRecord record = item.getRecord();
        if (record.getStatus() == DownloadRecord.Status.COMPLETED && record.getContentType() == ContentType.APP) {
            AppItem app = (AppItem) record.toContentItem(ContentType.APP);
            InstallerHelper.install(app.getPackageName(), record.getFilePath(), new InstallResultListener(this, app));
            return;
        }
        if (record.getStatus() != DownloadRecord.Status.COMPLETED || record.getContentType() != ContentType.VIDEO) {
            return;
        }
        try {
            ContentItem content = handleContentItemBeforeJumpVideoPage(record.getItem());
            new VideoNavigator().startVideoDetail(mContext, mPortal, new SZItem(content.toJSON()));
        } catch (Exception e) {
            com.talnero.core.Logger.warn("UI.Download.CF", "open download failed: " + e);
        }
    }

    @Override
    public void onItemSelect(DownloadItem item) {
    }

    @Override
    public void onItemClick(View clickView, DownloadItem item) {
        onItemOpen(null, item);
    }

    @Override
    public void onItemLongClick(DownloadItem item) {
        final DownloadRecord record = item.getRecord();
        mAdapter.confirmDelete(mContext, record, new DeleteCallback() {
            @Override
            public void onDelete() {
                onDownloadedItemDelete(record);
                initAdapterData();
            }
        });
    }

    @Override
    public void onCheckChanged(boolean checked, DownloadItem item) {
    }
}
