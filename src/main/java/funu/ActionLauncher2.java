/*
 * Turns a configured action into an Android launch. prepare() copies the target's payload, portal,
 * UTM medium and Google Play flag into fields. executeSimple() then dispatches on the numeric type
 * to one private launcher. Each launcher reads the payload as an intent URI or a JSON object and
 * returns whether the launch was handed off. executeWithConfig() instead dispatches on subType
 * and, when ActionReporter is enabled, reports the options with the portal. Both execute methods
 * read the fields prepare() fills, which stay null or false until it has run.
 */
package funu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.talnero.core.lang.CountFormatter;
import com.talnero.core.utils.LaunchUtils;
import com.talnero.core.utils.PackageUtils;
import com.talnero.core.utils.UtmUtils;
import com.talnero.core.utils.permission.PermissionUtils;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridManager;
import com.talnero.hybrid.ui.deprecated.WebMarketActivity;
import com.talnero.siplayer.utils.Utils;

import org.json.JSONObject;

import video.watchit.R;

public class ActionLauncher2 extends ActionHandler {


    public ActionLauncher2(int worker) {
        super(worker);
    }

    public ActionLauncher2(int worker, JSONObject data) {
        super(worker, data);
    }

    /**
     * Used for reporting and for the hybrid config key. executeWithConfig replaces an empty value
     * with "default", and launchWeb overwrites it when its payload has a "portal" key, so the
     * change lasts for later calls on this instance.
     */
    protected String portal;
    protected String utmMedium;
    protected String payload;
    /**
     * Read only when passed to ActionReporter.report in executeWithConfig.
     */
    protected boolean gpEnabled;

    @Override
    protected void prepare() {
        super.prepare();

        this.utmMedium = target.getUtmMedium();
        this.payload = target.getPayload();
        this.portal = target.getPortal();
        this.gpEnabled = target.isGpEnabled();
    }

    @Override
    protected boolean executeSimple(Context context) {
        boolean success = false;
        // Types with no case, such as 8, 10 and 11, leave success false.
        switch (type) {
            case 1:
                success = launchActivity(payload, context);
                break;
            case 2:
                success = launchBroadcast(payload, context);
                break;
            case 3:
                success = launchService(payload, context);
                break;
            case 4:
                success = startDownload(payload, context);
                break;
            case 5:
                success = startMarket(payload, context);
                break;
            case 6:
                success = startInstall(payload, context);
                break;
            case 7:
                success = openHybridUrl(payload, context);
                break;
            case 9:
                success = startShare(payload, context);
                break;
            case 12:
                success = launchFacebook(context);
                break;
            case 13:
                success = startApps(context);
                break;
            case 14:
            // Types 14 and 21 go to the same web launcher.
            case 21:
                success = launchWeb(payload, context);
                break;
            case 30:
                success = executeCommand(context);
                break;
            case 31:
                success = checkCommand(context);
                break;
            case 32:
                success = executeCommandWithData(context);
                break;
            case 33:
                success = addEventToCalendar(context);
                break;
            case 34:
                success = openNotifyCenter(context);
                break;
        }
        return success;
    }


    @Override
    protected boolean executeWithConfig(Context context) {
        // Read before the switch, so the report below is sent even when subType matches no case.
        boolean append = ActionReporter.isEnabled();
        if (TextUtils.isEmpty(portal)) {
            portal = "default";
        }

        boolean success = false;
        // Only subType 10 is handled; it counts as success without checking whether the guide was
        // shown.
        switch (subType) {
            case 10:
                FeedbackHelper.showEvaluateGuide(context);
                success = true;
                break;
        }
        if (append) {
            ActionReporter.report(context, options, portal, gpEnabled);
        }

        return success;
    }

    /**
     * Payload is an intent URI. NEW_TASK is always added so that starting works from a
     * non-Activity context; any parse or start failure returns false.
     */
    private boolean launchActivity(String payload, Context context) {
        if (!Utils.isNotEmpty(payload)) {
            return false;
        }
        try {
            Intent intent = parseIntentUri(payload);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean launchBroadcast(String payload, Context context) {
        if (!Utils.isNotEmpty(payload)) {
            return false;
        }
        try {
            Intent intent = parseIntentUri(payload);
            // On API 24 and above the broadcast is limited to this app's own package, replacing
            // any package the URI named.
            if (Build.VERSION.SDK_INT >= 24)
                intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any failure, including a service start the system refuses, is caught and returns false.
     */
    private boolean launchService(String payload, Context context) {
        if (!Utils.isNotEmpty(payload)) {
            return false;
        }
        try {
            Intent intent = parseIntentUri(payload);
            context.startService(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean startDownload(String payload, Context context) {
        return false;
    }

    private boolean startInstall(String payload, Context context) {
        // Only an empty payload is rejected; success is reported as soon as LaunchUtils is called,
        // not when the install finishes.
        if (TextUtils.isEmpty(payload)) return false;

        LaunchUtils.installApp(context, payload, true, R.string.ky);
        return true;
    }

    private boolean openHybridUrl(String payload, Context context) {
        try {
            // The raw payload is passed as the URL; exceptions are printed and turned into false.
            HybridManager.openUrl(context, payload);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Payload is JSON with a required pkg_name and optional referrer, force_use_gp, utm_source and
     * url. A missing pkg_name makes getString throw, which returns false.
     */
    private boolean startMarket(String payload, Context context) {
        try {
            JSONObject json = new JSONObject(payload);
            String pkgName = json.getString("pkg_name");
            if (TextUtils.isEmpty(pkgName)) {
                return false;
            }
            String referrer = "";
            if (json.has("referrer")) {
                referrer = json.getString("referrer");
            }
            boolean forceUseGp = false;
            if (json.has("force_use_gp")) {
                forceUseGp = json.getBoolean("force_use_gp");
            }
            String ut;
            if (json.has("utm_source")) {
                ut = json.getString("utm_source");
            } else {
                // An absent utm_source falls back to the app-wide default source.
                ut = UtmUtils.getDefaultSource();
            }
            // With a url, WebMarketActivity gets every value as an extra; without one the market
            // is opened directly.
            if (json.has("url")) {
                String url = json.getString("url");
                Intent intent = new Intent(context, WebMarketActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("pkg_name", pkgName);
                intent.putExtra("referrer", referrer);
                intent.putExtra("utm_source", ut);
                intent.putExtra("utm_medium", utmMedium);
                intent.putExtra("force_use_gp", forceUseGp);
                // Unlike launchActivity, NEW_TASK is added here only when the payload sets
                // new_task to true.
                addNewTaskFlag(intent, json);
                context.startActivity(intent);
                return true;
            }
            LaunchUtils.openMarket(context, pkgName, referrer, ut, utmMedium, forceUseGp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean startShare(String payload, Context context) {
        try {
            JSONObject json = new JSONObject(payload);

            ShareContent.Builder builder = new ShareContent.Builder();
            builder.setTitle(json.optString("title"));
            // msg is required, because getString throws when it is absent. The other fields use
            // optString and become empty strings when missing.
            builder.setMessage(json.getString("msg"));
            builder.setWebPage(json.optString("webpage"));
            builder.setImage(json.optString("image"));

            ShareHelper.share(context, builder.build(), null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a hybrid activity config from JSON and launches it, preferring the top activity as
     * the starting context. A missing or empty url returns false.
     */
    private boolean launchWeb(String payload, Context context) {
        try {
            JSONObject json = new JSONObject(payload);
            String url = json.getString("url");
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            String title = json.optString("web_title");
            String quitAction = json.optString("quit_action");
            String btypeStr =  json.optString("business_type");
            String levelStr =  json.optString("level");
            String orientationStr = json.optString("orientation");
            String styleStr = json.optString("style");


            // Numeric fields arrive as strings and are converted with fallbacks: 0 for
            // business_type and Integer.MIN_VALUE for level, orientation and style.
            int btype = CountFormatter.toInt(btypeStr, 0);
            int level = CountFormatter.toInt(levelStr, Integer.MIN_VALUE);
            int orientation = CountFormatter.toInt(orientationStr, Integer.MIN_VALUE);
            int style = CountFormatter.toInt(styleStr, Integer.MIN_VALUE);
            // The has() checks keep an absent flag false instead of letting getBoolean throw.
            boolean newTask = json.has("new_task") && json.getBoolean("new_task");
            boolean gpExit = json.has("gp_exit") && json.getBoolean("gp_exit");
            portal = json.has("portal") ? json.getString("portal") : portal;

            HybridConfig.ActivityConfig cfg = new HybridConfig.ActivityConfig();
            cfg.setBusinessType(btype);
            cfg.setUrl(url);
            cfg.setLevel(level);
            cfg.setOrientation(orientation);
            cfg.setStyle(style);
            cfg.setTitle(title);
            cfg.setNewTask(newTask);
            cfg.setGpExit(gpExit);
            cfg.setQuitAction(quitAction);
            cfg.setPortal(portal);
            cfg.setBasicMsg(json.optString("basic_msg", null));
            // Saved under "hybrid_" plus the portal, so a portal of "home" gives "hybrid_home".
            ConfigStore3.save(context, "hybrid_" + portal);
            Context activity = context;
            // Any failure looking up the top activity is swallowed, and the passed context is used
            // instead.
            try {
                ActivityProvider3 activityProvider = NavigationManager.getInstance().getService("app/service/top_activity", ActivityProvider3.class);
                if (activityProvider != null && activityProvider.getTopActivity() != null) {
                    activity = activityProvider.getTopActivity();
                }
            } catch (Exception e) {
            }
            HybridManager.launch(activity, cfg);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Payload is read from the field. If the package is not installed, the market is opened and
     * true is returned; otherwise start_intent is launched when given, else the package's launch
     * intent.
     */
    private boolean startApps(Context context) {
        JSONObject json;
        String pkgName;
        String startIntent;
        try {
            json = new JSONObject(payload);
            pkgName = json.getString("pkg_name");
            if (TextUtils.isEmpty(pkgName)) {
                return false;
            }
            String referrer = "";
            if (json.has("referrer")) {
                referrer = json.getString("referrer");
            }
            boolean forceUseGp = false;
            if (json.has("force_use_gp")) {
                forceUseGp = json.getBoolean("force_use_gp");
            }
            String ut;
            if (json.has("utm_source")) {
                ut = json.getString("utm_source");
            } else {
                ut = UtmUtils.getDefaultSource();
            }
            startIntent = json.optString("start_intent");

            if (!PackageUtils.isInstalled(context, pkgName)) {
                LaunchUtils.openMarket(context, pkgName, referrer, ut, utmMedium, forceUseGp);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        // Reached only for an installed package. json and pkgName are always assigned by now,
        // because every earlier path either assigns them or returns.
        try {
            Intent intent;
            if (TextUtils.isEmpty(startIntent)) {
                // This may be null for a package with no launcher activity. The null then throws
                // in addNewTaskFlag or startActivity, and the catch returns false.
                intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            } else {
                intent = parseIntentUri(startIntent);
            }
            addNewTaskFlag(intent, json);
            context.startActivity(intent);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Every intent-URI launcher goes through here. Clearing the selector and the four URI-grant
     * flags means the launched component gets neither a substitute target nor URI read/write
     * grants from this app.
     */
    private static Intent parseIntentUri(String uri) throws Exception {
        Intent intent = Intent.parseUri(uri, 0);
        intent.setSelector(null);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }

    /**
     * Adds NEW_TASK only when new_task is true; a null json, or a value getBoolean cannot read,
     * leaves the intent unchanged.
     */
    private void addNewTaskFlag(Intent intent, JSONObject json) {
        try {
            if (json != null && json.has("new_task") && json.getBoolean("new_task")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Any failure reading facebook_id or facebook_path falls back to fixed arguments, so this
     * always returns true.
     */
    private boolean launchFacebook(Context context) {
        try {
            JSONObject json = new JSONObject(payload);
            LaunchUtils.openFacebook(context, json.getString("facebook_id"), json.getString("facebook_path"));
        } catch (Exception e) {
            LaunchUtils.openFacebook(context, "FACEBOOK_PAGE_ID", "examplepage");
        }
        return true;
    }

    /**
     * The result is CommandHandler's own; an empty exe_cmd_id gives false, and a missing one
     * throws, which also returns false.
     */
    private boolean executeCommand(Context context) {
        boolean isOk = false;
        try {
            String cmdId = new JSONObject(this.payload).getString("exe_cmd_id");
            if (!TextUtils.isEmpty(cmdId)) {
                isOk = CommandHandler.execute(context, cmdId);
            }
        } catch (Exception e) {
            return false;
        }
        return isOk;
    }

    /**
     * Same payload handling as executeCommand, but asks CommandHandler.check instead of running
     * the command.
     */
    private boolean checkCommand(Context context) {
        boolean isOk = false;
        try {
            String cmdId = new JSONObject(this.payload).getString("exe_cmd_id");
            if (!TextUtils.isEmpty(cmdId)) {
                isOk = CommandHandler.check(context, cmdId);
            }
        } catch (Exception e) {
            return false;
        }
        return isOk;
    }

    private boolean executeCommandWithData(Context context) {
        boolean isOk = false;
        try {
            JSONObject jsonObject = new JSONObject(this.payload);
            String cmdId = jsonObject.getString("exe_cmd_id");
            // data is required too: if it is missing, getString throws and false is returned even
            // when exe_cmd_id is valid.
            String data = jsonObject.getString("data");
            if (!TextUtils.isEmpty(cmdId)) {
                isOk = CommandHandler.executeWithData(context, cmdId, data);
            }
        } catch (Exception e) {
            return false;
        }
        return isOk;
    }

    private boolean addEventToCalendar(Context context) {
        boolean isOk = false;
        try {
            // Both calendar permissions must already be granted; none are requested here.
            if (!PermissionUtils.hasPermissions(context, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"})) {
                return false;
            }

            JSONObject jsonObject = new JSONObject(this.payload);
            String title = (String) jsonObject.opt("title");
            String description = (String) jsonObject.opt("description");
            String rule = (String) jsonObject.opt("rrule");
            // Every numeric field must be a JSON string, for example "5000". A JSON number makes
            // the cast throw ClassCastException, and a missing key reaches Long.valueOf(null) and
            // throws NumberFormatException; both are swallowed, so isOk stays false.
            long begin = Long.valueOf((String) jsonObject.opt("beginTimeMillis")).longValue();
            long end = Long.valueOf((String) jsonObject.opt("endTimeMillis")).longValue();
            int rminder = Integer.valueOf((String) jsonObject.opt("remindersMethod")).intValue();
            int rminderM = Integer.valueOf((String) jsonObject.opt("remindersMinutes")).intValue();

            isOk = CalendarHelper.addCalendarEvent(context, title, description, begin, end, rminder, rminderM, rule);
        } catch (Exception e) {
        }

        return isOk;
    }

    /**
     * Returns true only when biz_id is non-empty and the ongoing notify service is registered;
     * parse failures fall through to false.
     */
    private boolean openNotifyCenter(Context context) {
        try {
            JSONObject jsonObject = new JSONObject(this.payload);
            String bizId = jsonObject.optString("biz_id");
            if (!TextUtils.isEmpty(bizId)) {
                OngoingNotifyService service = NavigationManager.getInstance().getService("/notify/service/ongoing", OngoingNotifyService.class);
                if (service != null) {
                    service.openOrAddItem(bizId);
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
