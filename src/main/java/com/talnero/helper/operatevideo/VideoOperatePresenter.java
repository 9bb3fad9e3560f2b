/*
 * Runs the share, download, dislike and report actions offered for a video item from an operate
 * dialog or a pop-up menu, and follows the one download those actions start. handleMenuOperate
 * routes a chosen OperateRequest. Downloads and download-first shares go through
 * PermissionChecker, whose callback carries the request on, and dispatchOperate stores that
 * request in pendingOperate before handing the item to DownloadLauncher. The presenter listens to
 * DownloadServiceManager from construction until release, so download events arrive here.
 * matchesRecord compares each event with pendingOperate and the host's current item before
 * progress dialogs, file loading or share guides react. OperateCallback supplies page state such
 * as full-screen mode and play position.
 */
package com.talnero.helper.operatevideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lenovo.anyshare.download.DownloadCallbacks;
import com.lenovo.anyshare.download.DownloadService;
import com.lenovo.anyshare.download.DownloadServiceManager;
import com.renvelix.main.pc.navigation.creator.DownloadProgressDialog;
import com.talnero.base.fragment.BaseFragment;
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.SafeToast;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.metis.MetisTracker;
import com.talnero.minivideo.helper.DownloadFileHelper;
import com.talnero.minivideo.helper.ShareProgressHelper;
import com.talnero.minivideo.widget.VideoOperateDialogFragment;
import com.talnero.minivideo.widget.download.BaseDownloadDialog;
import com.talnero.minivideo.widget.download.BaseShareGuideDialog;
import com.talnero.minivideo.widget.download.DownloadProgressDialog2;
import com.talnero.minivideo.widget.download.ShareGuideDialog;
import com.talnero.minivideo.widget.download.ShareGuideDialog2;
import com.talnero.net.http.TransmitException;
import com.talnero.video.stagger.helper.ContentReporter;
import com.talnero.widget.dialog.base.DialogDismissListener;
import com.talnero.widget.dialog.base.UBaseDialogFragment;
import com.talnero.widget.dialog.share.ShareEntryProvider;
import com.talnero.widget.dialog.share.entry.FacebookEntry;
import com.talnero.widget.dialog.share.entry.FileShareEntry;
import com.talnero.widget.dialog.share.entry.InstagramEntry;
import com.talnero.widget.dialog.share.entry.MoreEntry;
import com.talnero.widget.dialog.share.entry.ShareitEntry;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;
import com.talnero.widget.dialog.share.entry.TelegramEntry;

import funu.DownloadLauncher;
import funu.ErrorView2;
import funu.FollowChecker;
import funu.MiniDetailShareABTest;
import funu.NetworkUtils;
import funu.PermissionChecker;
import funu.ShareReporter;
import funu.ShareSession;
import funu.StatsReporter;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import video.watchit.R;

public class VideoOperatePresenter
        implements DownloadCallbacks.Listener, UBaseDialogFragment.OnDialogFragmentShowListener,
        DialogDismissListener {

    BaseFragment fragment;
    private ErrorView2 moreMenu;
    private BaseShareGuideDialog shareGuideDialog;
    /**
     * Taken from the fragment at construction and later cast to Activity and FragmentActivity for
     * permission checks, report dialogs and dialog transactions, so it has to be an activity.
     */
    Context context;
    String pveCur;

    /**
     * Set and cleared only by the download-service bind callbacks below.
     */
    DownloadService downloadService = null;

    /**
     * The single progress dialog tracking a download; a new start event dismisses and replaces it.
     */
    protected BaseDownloadDialog downloadDialog;

    VideoOperateDialogFragment operateDialog;
    /**
     * Holds at most the one record whose start opened the current progress dialog, because onStart
     * clears the list before adding.
     */
    List<DownloadRecord> downloadRecords = new ArrayList<>();
    String shareSource;
    private String statsPrefix;
    OperateCallback operateCallback;

    /**
     * The request whose download or share is in flight; download callbacks act only on records
     * that match it. It is set in dispatchOperate and performShare, and cleared on release,
     * denial, cancel, share guide, resetPending or an unmatched finished download.
     */
    OperateRequest pendingOperate;

    /**
     * item key set
     */
    private final Set<String> startedKeys = new HashSet<>();

    /**
     * Registers for download events at once, so release must be called to unregister; context is
     * null if the fragment is detached, which turns the show methods into no-ops.
     */
    public VideoOperatePresenter(BaseFragment fragment, String pveCur,
                                 String shareSource, String statsPrefix,
                                 OperateCallback callback) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.pveCur = pveCur;
        this.shareSource = shareSource;
        this.statsPrefix = statsPrefix;
        this.operateCallback = callback;
        DownloadServiceManager.getInstance().addListener(this);
    }

    public void showOperateDialog(SZContentCard card, SZItem szItem, String title) {
        showOperateDialogWith(card, szItem, title, true, 0);
    }

    public void showOperateDialogAt(SZContentCard card, SZItem szItem, String title, int position) {
        showOperateDialogWith(card, szItem, title, true, position);
    }

    /**
     * Does nothing once the page is finishing or no callback exists. Otherwise it dismisses any
     * dialog still showing so only one operate dialog is open, and the new one reports choices
     * back through an OperateDialogCallback bound to this card and item.
     */
    public void showOperateDialogWith(SZContentCard card, SZItem szItem,
                                      String title, boolean showTelegram, int position) {
        if (context == null || operateCallback == null
                || operateCallback.isPageFinish()) {
            return;
        }
        operateCallback.onDialogShow();
        if (operateDialog != null && operateDialog.isShowing()) {
            operateDialog.dismissAllowingStateLoss();
        }
        operateDialog = VideoOperateDialogFragment.show(context, szItem, title,
                showTelegram, position, new OperateDialogCallback(this, card, szItem));
    }

    public void showMoreMenu(SZContentCard card, SZItem szItem, View view) {
        if (context == null || operateCallback == null
                || operateCallback.isPageFinish()) {
            return;
        }
        // Returns without a card, since the stats key is built from its id.
        if (card == null) {
            return;
        }
        // Example: prefix "feed_" with card id "42" gives the key "feed_42".
        String menuStatsKey = statsPrefix + card.getId();
        // show menu
        operateCallback.onDialogShow();
        // The menu view is created once and reused; its click listener and item are rebound on
        // every call so it acts on the latest card.
        if (moreMenu == null) {
            moreMenu = new ErrorView2(context);
        }
        moreMenu.setOnItemClickListener(new ShareMenuCallback(this, card, szItem, menuStatsKey));
        moreMenu.setItem(szItem);
        moreMenu.show(257, view);
        operateCallback.onDialogShow();
    }

    /**
     * Runs the request by type and then notifies the callback for every type, including those with
     * no action. When needBackToFragment is false, the share session is reset after a download or
     * share.
     */
    public void handleMenuOperate(OperateRequest operate, boolean needBackToFragment) {
        if(operate == null) {
            return;
        }
        SZItem szItem = operate.szItem;
        SZContentCard card = operate.card;
        switch (operate.type) {
            case DOWNLOAD:
                startDownload(card, szItem);
                if (!needBackToFragment) {
                    ShareSession.reset();
                }
                break;
            case SHARE:
                SocialShareEntry entry = operate.shareEntry;
                onShareEntryClick(card, szItem, entry);
                // The channel is recorded from the entry's package name, so a share request is
                // expected to carry an entry.
                MiniDetailShareABTest.recordShareChannel(entry.getPackageName());
                if (!needBackToFragment) {
                    ShareSession.reset();
                }
                break;
            case NOT_INTEREST:
                ContentReporter.reportDislike(statsPrefix + card.getId(), szItem);
                // Dislike is stored with the current time in milliseconds.
                MetisTracker.reportUninterest(szItem, System.currentTimeMillis());
                break;
            case REPORT:
                String statsKey = statsPrefix + card.getId();
                // Needs context to be a FragmentActivity; ReportItemCallback receives the original
                // request.
                ContentReporter.showReportDialog((FragmentActivity) context, statsKey, szItem,
                        new ReportItemCallback(this, operate));
                break;
            default:
                break;
        }

        if(operateCallback != null) {
            operateCallback.onMenuItemClick(operate);
        }
    }

    /**
     * Downloads always pass through the permission check instead of starting directly.
     */
    public void startDownload(SZContentCard card, SZItem szItem) {
        checkLoginAndRun((Activity) context, new OperateRequest(OperateType.DOWNLOAD, card, szItem));
    }

    private boolean isNotFullScreen() {
        return operateCallback != null && !operateCallback.isVideoFullScreen();
    }

    /**
     * Items that cannot be downloaded are shared as a link at once. The rest go to the permission
     * check with the entry attached, and no network check happens here.
     */
    public void share(SZContentCard card, SZItem szItem, SocialShareEntry entry) {
        OperateRequest operateRequest = new OperateRequest(OperateType.SHARE, card, szItem);
        operateRequest.shareEntry = entry;
        if (szItem.isSupportDownload()) {
            checkLoginAndRun((Activity) context, operateRequest);
        } else {
            shareDirectly(card, szItem, entry);
        }
    }

    /**
     * Falls back to a link share when the item cannot be downloaded, the experiment disables
     * download-before-share for it, or there is no connection. The permission and download path is
     * taken only when ShareReporter says the target package needs a local file.
     */
    private void handleShareClick(SZContentCard card, SZItem szItem, SocialShareEntry entry) {
        boolean networkActive = NetworkUtils.isConnected(AppContext.get());
        if (!szItem.isSupportDownload() || !MiniDetailShareABTest.isShareDownloadEnabled(szItem) || !networkActive) {
            shareDirectly(card, szItem, entry);
            return;
        }
        OperateRequest operateRequest = new OperateRequest(OperateType.SHARE, card, szItem);
        operateRequest.shareEntry = entry;
        if (ShareReporter.needDownloadBeforeShare(context, entry.getPackageName())) {
            checkLoginAndRun((Activity) context, operateRequest);
        } else {
            shareDirectly(card, szItem, entry);
        }
    }

    public void onShareEntryClick(SZContentCard card, SZItem szItem, SocialShareEntry entry) {
        com.talnero.core.stats.StatsReporter.onEvent(AppContext.get(), "click_sharevideo", new HashMap<>(), "AppsFlyer");
        // File, Facebook, Instagram and More entries, and Telegram when its experiment is on, may
        // download first. Shareit goes through share(). Any other entry, including Telegram with
        // the experiment off, gets a link share.
        if (entry instanceof FileShareEntry) {
            handleShareClick(card, szItem, entry);
        } else if (entry instanceof FacebookEntry) {
            handleShareClick(card, szItem, entry);
        } else if (entry instanceof InstagramEntry) {
            handleShareClick(card, szItem, entry);
        } else if (entry instanceof MoreEntry) {
            handleShareClick(card, szItem, entry);
        } else if (entry instanceof TelegramEntry && MiniDetailShareABTest.isTelegramShareEnabled()) {
            handleShareClick(card, szItem, entry);
        } else if (entry instanceof ShareitEntry) {
            share(card, szItem, entry);
        } else {
            shareDirectly(card, szItem, entry);
        }
    }

    private void shareDirectly(SZContentCard card, SZItem szItem, SocialShareEntry entry) {
        // The play position comes from operateCallback, so a link share needs the callback
        // present; a null card counts as not auto-playing.
        ShareReporter.shareLink(context, szItem, shareSource, card != null && card.isAutoPlay(),
                null, operateCallback.getPlayPosition(szItem), entry);
    }

    public void dismissMoreMenu() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
    }

    /**
     * Lifecycle function
     */
    public void release() {
        // Unregisters first so no download callback reaches a released presenter, then drops the
        // pending request and closes each dialog it owns.
        DownloadServiceManager.getInstance().removeListener(this);

        pendingOperate = null;

        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismissAllowingStateLoss();
        }

        if (shareGuideDialog != null && shareGuideDialog.isShowing()) {
            shareGuideDialog.dismissAllowingStateLoss();
        }

        if (operateDialog != null && operateDialog.isShowing()) {
            operateDialog.dismissAllowingStateLoss();
        }

        if (moreMenu != null) {
            moreMenu.destroy();
        }
    }

    private void checkLoginAndRun(Activity activity, OperateRequest operateRequest) {
        // The result goes to PermissionDialogCallback, which holds this presenter, the activity
        // and the request.
        PermissionChecker.check(activity, pveCur, true,
                operateCallback.isVideoFullScreen(),
                new PermissionDialogCallback(this, activity, operateRequest));
    }

    void dispatchOperate(OperateRequest operateRequest) {
        // Stored before launching so onStart, onProgress and onDownloadResult recognise the
        // download this call starts.
        pendingOperate = operateRequest;

        SZItem szItem = operateRequest.szItem;
        // A direct download (experiment on, or in full screen) needs a connection and otherwise
        // only shows a toast; the inline path skips the network check and passes the stats prefix
        // instead of the share source.
        if (MiniDetailShareABTest.isDirectDownloadEnabled() || operateCallback.isVideoFullScreen()) {
            boolean isNetworkActive = NetworkUtils.isConnected(AppContext.get());
            if (isNetworkActive) {
                operateCallback.beforeDownloadVideo(true);
                DownloadLauncher.download(context, szItem, shareSource, operateCallback.getPlayPosition(szItem), pveCur);
            } else {
                SafeToast.showToast(R.string.nw, 0);
            }
        } else {
            operateCallback.beforeDownloadVideo(false);
            DownloadLauncher.downloadInline(context, szItem, statsPrefix, operateCallback.getPlayPosition(szItem), pveCur);
        }
    }

    final void resetPending() {
        // The request is forgotten before DownloadStartTask is queued on TaskExecutor.
        pendingOperate = null;
        TaskExecutor.exec(new DownloadStartTask(this));
    }

    final void performShare(OperateRequest operate) {
        SZContentCard card = operate.card;
        SZItem szItem = operate.szItem;
        String shareTitle = operate.getShareText();

        // beforeShare runs only when the item has no local path yet and the target package is
        // installed.
        if (TextUtils.isEmpty(szItem.getLocalPath())
                && ShareEntryProvider.isInstalled(context, shareTitle)) {
            operateCallback.beforeShare();
        }

        // The card id falls back to a fixed suffix when the card is null. The request becomes
        // pending only when shareVideoFile returns true; on false, any earlier pending request is
        // left as it was.
        if (ShareReporter.shareVideoFile(context, szItem, card != null && card.isAutoPlay(),
                operateCallback.getPlayPosition(szItem),
                ShareProgressHelper.getConfig(), statsPrefix + (card == null ? "unknwon" : card.getId()),
                pveCur, szItem.getLocalPath(), shareTitle)) {
            pendingOperate = operate;
        }
    }

    // Region for interface callback

    @Override
    public void onDialogFragmentShow() {
        // Each dialog this presenter shows routes its show and dismiss events here, so the host
        // hears of both.
        if (operateCallback != null) {
            operateCallback.onDialogShow();
        }
    }

    @Override
    public void onDismiss(String s) {
        if (operateCallback != null) {
            operateCallback.onDialogDismiss();
        }
    }

    public void handleResultCode(int resultCode) {
        // Acts only while a request is pending and the result code is 1000; the follow-up check is
        // posted through TaskExecutor rather than run inline.
        if (pendingOperate == null) {
            return;
        }

        if (resultCode != 1000) {
            return;
        }
        TaskExecutor.post(new PermissionCheckTask(this));
    }


    /** The user refused the storage permission: the waiting request is dropped. */
    void onPermissionDenied() {
        pendingOperate = null;
        reportEvent("PemRemindDialogDenied");
    }

    /** Counts an event of the permission remind dialog. */
    void reportEvent(String event) {
        com.talnero.core.stats.StatsReporter.onEvent(AppContext.get(), event);
    }

    // DownloadService Bind callback
    @Override
    public void onDLServiceConnected(DownloadService service) {
        // Kept while the download service is bound; the disconnect callback clears it.
        downloadService = service;
    }

    @Override
    public void onDLServiceDisconnected() {
        downloadService = null;
    }

    @Override
    public void onStart(DownloadRecord downloadRecord) {
        // Ignores events without a key, without a pending request, or when the page is gone or
        // hidden, so downloads started elsewhere open no dialog here.
        if (downloadRecord == null || TextUtils.isEmpty(downloadRecord.getDownloadKey())
                || pendingOperate == null || operateCallback == null
                || operateCallback.isPageFinish()) {
            return;
        }

        if (!operateCallback.isCurrentFragmentVisible()) {
            return;
        }

        // Only the first start event per key opens a dialog. The set is cleared when the dialog is
        // destroyed or any download finishes, so a later retry of the same key shows a dialog
        // again.
        if (startedKeys.contains(downloadRecord.getDownloadKey())) {
            return;
        }
        startedKeys.add(downloadRecord.getDownloadKey());

        // dismiss dialogs
        operateCallback.onDownloadStart();
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismissAllowingStateLoss();
        }

        // The record-bound dialog is used outside full screen, the plain progress dialog in full
        // screen.
        if (isNotFullScreen()) {
            downloadDialog = new DownloadProgressDialog2(downloadRecord);
        } else {
            downloadDialog = new DownloadProgressDialog();
        }
        if (downloadDialog.getLifecycle() != null) {
            downloadDialog.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                private void onDestroy() {
                    // Clearing on destroy lets a download reopen its dialog once the user has
                    // closed this one.
                    if (!startedKeys.isEmpty()) {
                        startedKeys.clear();
                    }
                }
            });
        }
        downloadDialog.setPveCur(pveCur);

        downloadRecords.clear();
        downloadRecords.add(downloadRecord);

        downloadDialog.setOnDeleteListener(new DeleteCallback(this));
        downloadDialog.setOnDialogFragmentShowListener(this);
        downloadDialog.setDialogDismissListener(this);
        downloadDialog.setFullScreen(operateCallback.isVideoFullScreen());
        // pendingOperate was checked non-null at the top, so share mode can be read safely.
        downloadDialog.setShare(pendingOperate.isShareOperate());

        FragmentAllowStateLossTransaction transaction = new FragmentAllowStateLossTransaction(
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction());
        downloadDialog.show(transaction, "download_progress_dialog");
    }

    @Override
    public void onProgress(DownloadRecord downloadRecord, long downloadedSize, long downloadSize) {
        // Progress is applied only to the pending request's item while the page is visible.
        if (operateCallback == null || !operateCallback.isCurrentFragmentVisible()
                || !matchesRecord(pendingOperate, downloadRecord)) {
            return;
        }

        if (downloadDialog != null) {
            downloadDialog.updateDownloadSize(downloadSize);
            // Float division: 3,000,000 of 12,000,000 bytes gives 25. A zero total gives infinity
            // or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
            downloadDialog.updateProgress((int) (downloadedSize * 100f / downloadSize));
        }
    }

    @Override
    public void onUpdate(DownloadRecord downloadRecord) {

    }

    @Override
    public void onPause(DownloadRecord downloadRecord) {

    }

    @Override
    public void onDownloadResult(final DownloadRecord downloadRecord, boolean success, TransmitException error) {
        // Keys are cleared on every result, success or not, so a retry can open its dialog again.
        // A failure leaves the pending request and the dialog untouched.
        if (!startedKeys.isEmpty()) {
            startedKeys.clear();
        }
        if (!success) {
            return;
        }

        OperateRequest operate = pendingOperate;
        // A match loads the file through DownloadFinishCallback and reports ok under
        // /downloading_share or /downloading; any other finished download only refreshes the item
        // status and drops the pending request.
        if (operate != null && matchesRecord(operate, downloadRecord)) {
            String optPostfix = operate.isShareOperate() ? "/downloading_share" : "/downloading";
            DownloadFileHelper.loadFile(context, downloadRecord, new DownloadFinishCallback(this, downloadRecord));
            StatsReporter.reportResult(pveCur + optPostfix, "/ok");
        } else {
            updateDownloadStatus(downloadRecord, true);
            pendingOperate = null;
        }

        // In both branches the dialog is filled to 100 and closed after the file load has started.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.updateProgress(100);
            downloadDialog.dismissAllowingStateLoss();
        }
    }

    void updateDownloadStatus(DownloadRecord downloadRecord, boolean downloaded) {
        // Closes the progress dialog in both cases, showing 100 first only for a finished
        // download, then lets the host refresh the item's downloaded state.
        if (downloadDialog != null) {
            if (downloaded) {
                downloadDialog.updateProgress(100);
            }
            downloadDialog.dismissAllowingStateLoss();
        }

        if (operateCallback != null) {
            operateCallback.updateItemDownloadStatus(downloadRecord, downloaded);
        }
    }

    private boolean matchesRecord(OperateRequest op, DownloadRecord dr) {
        // Needs three equal ids: the request's item, the host's current item for it, and the
        // record's item. A null anywhere, or no current item, counts as no match.
        if (dr == null || dr.getItem() == null || op == null
                || op.szItem == null) {
            return false;
        }
        SZItem operateItem = op.szItem;
        SZItem currentItem = operateCallback.getCurrentItem(operateItem);
        if (currentItem == null) {
            return false;
        }
        return TextUtils.equals(currentItem.getId(), operateItem.getId())
                && TextUtils.equals(dr.getItem().getId(), currentItem.getId());
    }

    @Override
    public void onDownloadedItemDelete(DownloadRecord downloadRecord) {
        // A deleted download is reported as not downloaded, which closes the progress dialog
        // without setting 100.
        if (operateCallback != null) {
            updateDownloadStatus(downloadRecord, false);
        }
    }

    /**
     * 显示分享提示操作Dialog
     */
    protected void showShareGuide(SFile sFile, SZItem item) {
        // Skips when the page is gone or either argument is null; pendingOperate then stays set.
        if (operateCallback == null || operateCallback.isPageFinish() || null == item || null == sFile) {
            return;
        }
        int playPostion = operateCallback.getPlayPosition(item);
        if (null != shareGuideDialog && shareGuideDialog.isShowing()) {
            shareGuideDialog.dismissAllowingStateLoss();
        }
        // Uses the same choice as onStart: ShareGuideDialog2 outside full screen, ShareGuideDialog
        // in it.
        if (isNotFullScreen()) {
            shareGuideDialog = new ShareGuideDialog2();
        } else {
            shareGuideDialog = new ShareGuideDialog();
        }

        shareGuideDialog.init(sFile, item, playPostion, ShareProgressHelper.getConfig(), pveCur);
        shareGuideDialog.setOnDialogFragmentShowListener(this);
        shareGuideDialog.setFullScreen(operateCallback.isVideoFullScreen());
        shareGuideDialog.setDialogDismissListener(this);
        FragmentAllowStateLossTransaction transaction = new FragmentAllowStateLossTransaction(
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction());
        // shareSource serves as the fragment tag.
        shareGuideDialog.show(transaction, shareSource);
        //clear current pending operation
        pendingOperate = null;
    }

    public void cancelDownload(boolean isWifi) {
        // Acts only off Wi-Fi. The request is saved before clearing so FollowChecker still gets
        // its item even when no dialog was showing; the cancel stat and toast happen only if the
        // dialog was open.
        if (!isWifi) {
            OperateRequest canceledOperate = pendingOperate;
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismissAllowingStateLoss();
                if (pendingOperate != null) {
                    StatsReporter.reportResult(
                            pveCur + (pendingOperate.isShareOperate() ?
                                    "/downloading_share" : "/downloading"),
                            "/cancel");
                    pendingOperate = null;
                }
                SafeToast.showToast(R.string.nu, 0);
            }
            if (canceledOperate != null) {
                FollowChecker.check(canceledOperate.szItem, false, new DownloadStateCallback(this));
            }
        }
    }
}
