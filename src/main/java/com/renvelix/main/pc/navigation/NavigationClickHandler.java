/*
 * Routes taps and visibility events from the "Me" navigation page to screens and statistics.
 * handleActionClick dispatches on an action code. Some codes open history, download or creator
 * screens and report a click. Others only report an item or section show, using the caller's
 * reported list so each id is sent once. Any unmatched code treats the item as a NavigationItem
 * and hands it to openNavigationItem. That method launches the item's URL or, for an enabled item
 * without one, calls handleSpecialAction, then clears the item's tip.
 */
package com.renvelix.main.pc.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.renvelix.main.pc.history.VideoHistorySyncActivity;
import com.renvelix.main.pc.navigation.creator.CreatorBundleManager;
import com.renvelix.main.pc.navigation.download.DownloadCenterSyncFragment;
import com.renvelix.main.GradeResultListener;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.lenovo.anyshare.download.ui.DownloadActivity;
import com.lenovo.anyshare.download.ui.DownloadProgressActivity;
import com.lenovo.anyshare.help.FeedbackLauncher;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.AppInfo;
import com.talnero.core.utils.BuildType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.hashtag.subscribe.HashTagSubscribeActivity;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.like.ui.LikedHistoryActivity;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rateui.GradeCustomDialogFragment;
import com.talnero.stats.CommonStats;
import com.talnero.unread.UnreadManager;
import com.talnero.uploadvideo.UploadVideoGuideDialog;
import com.talnero.user.UserManager;

import funu.CommentLoginMessages;
import funu.ActionLauncher;
import funu.ContentOpenHelper;
import funu.H5Launcher;
import funu.LoginManager;
import funu.PveStatsBuilder;
import funu.StatsReporter;

import java.util.LinkedHashMap;
import java.util.List;

import video.watchit.R;

public class NavigationClickHandler {

    /**
     * position is only used as the reported position string. reported is owned by the caller and
     * is appended to here, so the same list must be passed across calls for de-duplication to
     * work. It must not be null for codes 300, 320 and 116.
     */
    public static void handleActionClick(Context ctx, int position, Object item, int action, List<String> reported) {
        switch (action) {
            case 1:
                if (item instanceof NavigationActivity) {
                    NavigationActivity navigationActivity = (NavigationActivity) item;
                    H5Launcher.launch(ctx, navigationActivity.getAction(), "from_me", null, "");
                    ClickStatsBean params = new ClickStatsBean(ctx);
                    // The path ends with the activity's item id; for example, id 7 gives
                    // "/minie/activity/7".
                    params.path = "/minie/activity/" + navigationActivity.getItemId();
                    StatsReporter.collectClickEvent(params);
                }
                break;

            case 300:
                if (item instanceof ContentItem) {
                    JsonContent contentItem = (ContentItem) item;
                    // History items are de-duplicated by content id, so scrolling the same item
                    // into view again sends no second show event.
                    if (!reported.contains(contentItem.getId())) {
                        reported.add(contentItem.getId());
                        PveStatsBuilder builder = PveStatsBuilder.from("/Me");
                        builder.append("/History");
                        StatsReporter.collectItemShow(builder, contentItem.getId(), String.valueOf(position), null);
                    }
                } else if (item instanceof DownloadRecord) {
                    DownloadRecord downloadRecord = (DownloadRecord) item;
                    // Download items are de-duplicated by download id, while the id reported below
                    // is that of the record's content item.
                    if (!reported.contains(downloadRecord.getDownloadId())) {
                        reported.add(downloadRecord.getDownloadId());
                        PveStatsBuilder builder = PveStatsBuilder.from("/Me");
                        builder.append("/Download");
                        StatsReporter.collectItemShow(builder, downloadRecord.getContentItem().getId(), String.valueOf(position), null);
                    }
                }

                break;
            case 320:
                if (item instanceof ContentItem) {
                    // A fixed key makes the "more" show under history fire once per reported list,
                    // whichever content item triggers it.
                    if (!reported.contains("history_more")) {
                        reported.add("history_more");
                        PveStatsBuilder builder = PveStatsBuilder.from("/Me");
                        builder.append("/History");
                        builder.append("/more");
                        StatsReporter.collectShowPath(builder.build());
                    }
                } else if (item instanceof DownloadRecord) {
                    if (!reported.contains("download_more")) {
                        reported.add("download_more");
                        PveStatsBuilder builder = PveStatsBuilder.from("/Me");
                        builder.append("/Download");
                        builder.append("/more");
                        StatsReporter.collectShowPath(builder.build());
                    }
                }
                break;
            case 101:
                if (item instanceof ContentItem) {
                    ContentItem contentItem = (ContentItem) item;
                    // Opened with no surrounding list, so only this item is passed to the opener.
                    ContentOpenHelper.openContent(ctx, (List) null, contentItem, "me_history_item");
                    PveStatsBuilder builder = PveStatsBuilder.from("/Me");
                    builder.append("/History");
                    StatsReporter.collectItemClick(builder, contentItem.getId(), String.valueOf(position), "Content", null);
                }
                break;

            case 102:
                // Unlike the item cases, this code does not check the item's type.
                VideoHistorySyncActivity.Launch.start(ctx, "from_me_history_more");
                // This declaration's scope runs to the end of the switch block. Cases 103, 104,
                // 105 and 116 reassign the same variable without declaring it. Each of them
                // assigns it before use.
                PveStatsBuilder builder = PveStatsBuilder.from("/Me");
                builder.append("/History");
                builder.append("/more");
                StatsReporter.collectClickPath(builder.build());
                break;
            case 103:
                if (item instanceof DownloadRecord) {
                    DownloadRecord downloadRecord = (DownloadRecord) item;
                    ContentItem contentItem = downloadRecord.getContentItem();
                    ContentOpenHelper.openContent(ctx, (List) null, contentItem, "me_download_item");
                    builder = PveStatsBuilder.from("/Me");
                    builder.append("/Download");
                    StatsReporter.collectItemClick(builder, contentItem.getId(), String.valueOf(position), "Content", null);
                }
                break;

            case 104:
                // Opens the download center from the "more" entry, titled with R.string.hk.
                ctx.startActivity(DownloadActivity.getIntent(ctx, null, DownloadPageType.DOWNLOAD_CENTER, "from_me_download_more", R.string.hk));
                builder = PveStatsBuilder.from("/Me");
                builder.append("/Download");
                builder.append("/more");
                StatsReporter.collectClickPath(builder.build());
                break;
            // Braces give cases 117 to 120 their own block, so each can declare its own
            // clickStatsBean without clashing with the others.
            case 117: {
                final HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
                // Hybrid creator data page with fixed query options; style 0 is passed as the
                // activity style.
                config.setUrl("http://web.portal.example/creatorDataInsight/index.html?portal=from_me&status=show&screen=vertical&cache=open&titlebar=hide&subPage=views");
                config.setStyle(0);
                HybridLauncher.start(ctx, config);
                final ClickStatsBean clickStatsBean = new ClickStatsBean(ctx);
                clickStatsBean.path = PveStatsBuilder.from("/me/creator_center/data").build();
                clickStatsBean.addExtra("author_id", LoginManager.getUserId());
                StatsReporter.collectClickEvent(clickStatsBean);
                break;
            }
            case 118: {
                CreatorBundleManager.getInstance().openCreatorCenter(ctx, "content_list");
                final ClickStatsBean clickStatsBean = new ClickStatsBean(ctx);
                clickStatsBean.path = PveStatsBuilder.from("/me/creator_center/content").build();
                clickStatsBean.addExtra("author_id", LoginManager.getUserId());
                StatsReporter.collectClickEvent(clickStatsBean);
                break;
            }
            case 119: {
                CreatorBundleManager.getInstance().openCreatorCenter(ctx, "comment_list");
                final ClickStatsBean clickStatsBean = new ClickStatsBean(ctx);
                clickStatsBean.path = PveStatsBuilder.from("/me/creator_center/comment").build();
                clickStatsBean.addExtra("author_id", LoginManager.getUserId());
                StatsReporter.collectClickEvent(clickStatsBean);
                break;
            }
            case 120: {
                FeedbackLauncher.start(ctx, "", null, null, null, AppInfo.getAppId());
                final ClickStatsBean clickStatsBean = new ClickStatsBean(ctx);
                clickStatsBean.path = PveStatsBuilder.from("/me/creator_center/feedback").build();
                clickStatsBean.addExtra("author_id", LoginManager.getUserId());
                StatsReporter.collectClickEvent(clickStatsBean);
                break;
            }
            case 105:
                DownloadProgressActivity.start(ctx, "me_downloading", ContentType.VIDEO);
                builder = PveStatsBuilder.from("/Me");
                builder.append("/Download");
                // The fixed id "downloading" stands for the whole downloading entry rather than a
                // single record, matching the show event of code 116.
                StatsReporter.collectItemClick(builder, "downloading", String.valueOf(position), "Content", null);
                break;

            case 116:
                // Shares the "downloading" key with the id reported by code 105, so the entry's
                // show fires once per reported list.
                if (!reported.contains("downloading")) {
                    reported.add("downloading");
                    builder = PveStatsBuilder.from("/Me");
                    builder.append("/Download");
                    StatsReporter.collectItemShow(builder, "downloading", String.valueOf(position), null);
                }
                break;
            default:
                // Every code not listed above lands here. The description is blanked before the
                // entry is opened.
                if (item instanceof NavigationItem) {
                    NavigationItem navigationItem = (NavigationItem) item;
                    navigationItem.setDescription("");
                    NavigationClickHandler.openNavigationItem(ctx, navigationItem);
                }
                break;
        }
    }

    /**
     * A null context or item does nothing. A non-empty URL wins over the special actions. The tip
     * flag for the key is cleared whenever both arguments are non-null, even for a disabled item
     * without a URL that opens nothing.
     */
    public static void openNavigationItem(Context ctx, NavigationItem item) {
        if (ctx == null || item == null) {
            return;
        }
        // The position is passed as the action id, and the item's index fills the pageFlag
        // parameter of handleSpecialAction. For example, an item at position 60 opens history, and
        // one at 63 reports its index in the subscribe path.
        int pageFlag = item.getPosition();
        if (!TextUtils.isEmpty(item.getUrl())) {
            ActionLauncher.launch(ctx, item.getKey(), pageFlag, item.getUrl(), "from_me", true);
        } else if (item.isEnabled()) {
            NavigationClickHandler.handleSpecialAction(ctx, pageFlag, item.getIndex(), item);
        }

        NavigationTipHelper.setShowTip(item.getKey(), false);
    }

    /**
     * Picks a screen by actionId, which openNavigationItem fills from the item's position. An
     * unmatched id does nothing, and no tip or stats are touched here.
     */
    private static void handleSpecialAction(Context ctx, int actionId, int pageFlag, NavigationItem item) {
        switch (actionId) {
            case 60:
                VideoHistorySyncActivity.Launch.start(ctx, "from_me");
                CommonStats.reportClick("history");
                break;
            case 61:
                ctx.startActivity(DownloadActivity.getIntent(ctx, null, DownloadPageType.DOWNLOAD_CENTER, "from_me", R.string.hk, DownloadCenterSyncFragment.class.getName()));
                CommonStats.reportClick("download");
                break;
            case 62:
                // The config flag defaults to false. A logged-out user is sent to login only when
                // the flag is on; otherwise the liked list opens directly, whether or not the user
                // is logged in.
                boolean channelEnable = ConfigHelper.getBoolean(AppContext.getContext(), "login_when_enter_liked", false);
                if (!LoginManager.isLogin() && channelEnable) {
                    // The listener opens the liked list once this login succeeds and then
                    // unregisters itself.
                    LoginManager.addLoginListener(new LikeLoginListener(ctx));
                    LoginConfig.Builder builder = new LoginConfig.Builder();
                    builder.setShowGuide(false);
                    builder.setPortal("like videos");
                    LoginManager.login(ctx, builder.build());
                    LinkedHashMap<String, String> extras = new LinkedHashMap<String, String>();
                    extras.put("portal", "like_VideoList");
                    extras.put("model", "login");
                    PveStatsBuilder builder1 = PveStatsBuilder.create();
                    builder1.append("/LoginPhone");
                    builder1.append("/FacebookLogin");
                    StatsReporter.collectPageShow(builder1.build(), null, extras);
                } else {
                    LikedHistoryActivity.start(ctx, "from_me");
                    CommonStats.reportClick("view_like");
                }
                break;
            case 53:
                // The override setting defaults to "release". A value mapping to RELEASE picks the
                // production join page, and any other picks the test page. The device's country
                // code is then appended to the URL.
                BuildType buildType = BuildType.fromString(new Settings(AppContext.getContext()).get("override_build_type", "release"));
                String baseUrl = buildType == BuildType.RELEASE
                        ? "http://web.portal.example/join/index.html?titlebar=hide&country="
                        : "http://web-test.portal.example/join/index.html?titlebar=hide&country=";
                String formatUrl = baseUrl + CountryCodeProvider.getCountryCode(AppContext.getContext());
                HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
                config.setStyle(2);
                config.setUrl(formatUrl);
                HybridLauncher.start(ctx, config);
                com.talnero.core.stats.StatsReporter.onEvent(ctx, "SettingAction", "joinus");
                CommonStats.reportClick("joinus");
                break;
            case 50:
                // A logged-in user opens their own author page, built from the login id and name.
                // A logged-out user is sent to login with the "personal" portal. Only the
                // logged-out branch reports a "signin" click.
                if (UserManager.getInstance().isLoggedIn()) {
                    SZSubscriptionAccount account = new SZSubscriptionAccount(LoginManager.getUserId());
                    account.setName(LoginManager.getUserName());
                    AuthorDetailActivity.startSubscription(ctx, "navi_header", null, account, "navi_header");
                } else {
                    LoginConfig.Builder builder = new LoginConfig.Builder();
                    builder.setShowGuide(false);
                    builder.setPortal("personal");
                    LoginManager.login(ctx, builder.build());

                    CommonStats.reportClick("signin");
                }
                break;
            case 51:
                // A logged-out user goes to login with request code 1633 and a comment-send
                // message. The stats events after this branch fire in both cases.
                if (LoginManager.isLogin()) {
                    FeedbackLauncher.start(ctx, "", null, null, null, AppInfo.getAppId());
                } else {
                    LoginConfig.Builder loginConfigBuilder = new LoginConfig.Builder();
                    loginConfigBuilder.setShowGuide(false);
                    loginConfigBuilder.setRequestCode(1633);
                    loginConfigBuilder.setMessage(CommentLoginMessages.Companion.getSendMsg());
                    loginConfigBuilder.setPortal("personal_feedback");
                    LoginManager.login(ctx, loginConfigBuilder.build());
                }
                com.talnero.core.stats.StatsReporter.onEvent(ctx, "UF_LaunchHelpFrom", "from_me");
                CommonStats.reportClick("feedback");
                break;
            case 58:
                // Needs ctx to be a FragmentActivity, because showUploadGuide casts it to reach
                // the fragment manager.
                showUploadGuide(ctx);
                CommonStats.reportClick("upload");
                break;
            case 52:
                GradeCustomDialogFragment gradeDialog = new GradeCustomDialogFragment("myd_navi");
                Bundle args = new Bundle();
                args.putString("app_id", AppInfo.getAppId());
                gradeDialog.setArguments(args);
                gradeDialog.setOnGradeListener(createGradeListener(ctx, gradeDialog, "me_rate"));
                gradeDialog.setOnRateListener(new PersonalRateListener());
                // The cast requires ctx to be a FragmentActivity; any other context throws
                // ClassCastException here.
                gradeDialog.safeShow(((FragmentActivity) ctx).getSupportFragmentManager(), "popupRateCard");

                com.talnero.core.stats.StatsReporter.onEvent(ctx, "UF_GradeShow", "me_rate");
                CommonStats.reportClick("rate");
                // Records that the rate dialog was shown and when, after the dialog has been
                // requested.
                GuideHelper.markRateShown();
                GuideHelper.recordRateTime();
                break;
            case 63: {
                ClickStatsBean params = new ClickStatsBean(ctx);
                // pageFlag holds the item's index here; for example, index 3 gives
                // "/me/subscribe/3". has_reddot is "1" while hashtag unread content exists and "0"
                // otherwise.
                params.path = PveStatsBuilder.from("/me/subscribe/" + pageFlag).build();
                params.addExtra("has_reddot", UnreadManager.getInstance().hasUnread(UnreadManager.Type.HashTag) ? "1" : "0");
                params.clickArea = "detail";
                StatsReporter.collectClickEvent(params);
                HashTagSubscribeActivity.startHashTagSubscribeActivity(ctx, PveStatsBuilder.from("/me/tag/subscribe").build(), null);
                break;
            }
            // As the last case, 121 can declare clickStatsBean without braces, because no later
            // case shares the scope.
            case 121:
                CreatorBundleManager.getInstance().openCreatorCenter(ctx, "creator_center");
                final ClickStatsBean clickStatsBean = new ClickStatsBean(ctx);
                clickStatsBean.path = PveStatsBuilder.from("/me/creator_center/title").build();
                clickStatsBean.addExtra("author_id", LoginManager.getUserId());
                StatsReporter.collectClickEvent(clickStatsBean);
                break;
        }
    }

    /**
     * Casts the context to FragmentActivity to show the guide dialog tagged "info".
     */
    private static void showUploadGuide(Context context) {
        new UploadVideoGuideDialog()
                .show(((FragmentActivity) context).getSupportFragmentManager(), "info", "/Upload/course");
    }

    /**
     * Wraps the dialog and portal name in a GradeResultListener whose first argument is null.
     */
    private static GradeCustomDialogFragment.GradeListener createGradeListener(Context mContext,
                                                                               GradeCustomDialogFragment gradeDialog, String portalFrom) {
        return new GradeResultListener(null, mContext, portalFrom, gradeDialog);
    }
}
