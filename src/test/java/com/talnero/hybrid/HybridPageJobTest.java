package com.talnero.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lenovo.anyshare.activity.AboutActivity;
import com.talnero.hybrid.api.inject.ApkDownloadInjector;
import com.talnero.hybrid.api.inject.HybridInject;
import com.talnero.hybrid.service.HybridService;
import com.talnero.hybrid.ui.HybridLocalActivity;
import com.talnero.hybrid.ui.deprecated.WebClientActivity;
import com.talnero.hybrid.ui.fragment.HybridWebFragment;

import funu.ActionLauncher;
import funu.HybridActionRunner;
import funu.JsBridge;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * A web action opens a page that the stand-in serves; the page's JS calls reach the app's actions
 * through the page's JsBridge: its own registry's, and the hybrid service's for the rest, each
 * answered to the page. The older web page hands an APK that its page downloads to the app's downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridPageJobTest {

    /** A web action opens the page, bound to the hybrid service (the system's part of binding given). */
    private static ActivityController<HybridLocalActivity> openPage(String url) throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, HybridService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, HybridService.class),
                Robolectric.buildService(HybridService.class, bind).create().get().onBind(bind));
        // The page opens from the app's top activity (the top-activity service): a page of this
        // test's app, as an earlier test's pages stay on the stack.
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertTrue(new ActionLauncher().launchAction(app, "push", 14, "{\"url\":\"" + url + "\",\"level\":\"0\"}", true));
        Intent opened = shadowOf(app).getNextStartedActivity();
        while (opened != null && !HybridLocalActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        ActivityController<HybridLocalActivity> controller = Robolectric.buildActivity(HybridLocalActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static WebView webOf(ActivityController<HybridLocalActivity> controller) {
        return controller.get().getHybridActivityHelper().getHybridWebFragment().getHybridWebView();
    }

    @Test
    public void aPagesJsCallsAreAnswered() throws Exception {
        String url = "https://localhost:18443/files/app-status.html";
        ActivityController<HybridLocalActivity> controller = openPage(url);
        Application app = RuntimeEnvironment.getApplication();
        WebView web = webOf(controller);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface(HybridWebFragment.BRIDGE_NAME);

        // The service's action, called synchronously: the answer is the call's value.
        JSONObject status = new JSONObject(bridge.syncInvoke("getAppStatus", "{\"package\":\"video.watchit\"}", "{}"));
        assertEquals("0", status.getString("responseCode"));
        assertEquals(2, status.getInt("appStatus"));

        // The page's own action, called asynchronously, runs; a refused one is answered to the page's function.
        bridge.asyncInvoke("copyToClipboard", "{\"text\":\"watch this\"}", "onCopied", "{}");
        bridge.asyncInvoke("showToastMessage", "{}", "onAppStatus", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("watch this", clipboard.getText().toString());
        assertEquals("onAppStatus(\"{\\\"responseCode\\\":\\\"-4\\\"}\")", shadowOf(web).getLastEvaluatedJavascript());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPagesSettingsAndUploadAreDoneByTheService() throws Exception {
        ActivityController<HybridLocalActivity> controller = openPage("https://localhost:18443/files/app-status.html");
        WebView web = webOf(controller);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface(HybridWebFragment.BRIDGE_NAME);

        String write = bridge.syncInvoke("writeSetting", "{\"file_name\":\"web_page\",\"key\":\"theme\",\"value\":\"dark\"}", "{}");
        assertEquals("0", new JSONObject(write).getString("responseCode"));
        JSONObject read = new JSONObject(bridge.syncInvoke("readSetting", "{\"file_name\":\"web_page\",\"key\":\"theme\"}", "{}"));
        assertEquals("dark", read.getString("value"));

        File note = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        Files.write(note.toPath(), "a page's note".getBytes(StandardCharsets.UTF_8));
        JSONObject upload = new JSONObject().put("host", "https://localhost:18443/upload/page-note")
                .put("params", "{\"kind\":\"note\"}").put("part_name", "file").put("file_uri", note.toURI().toString());
        bridge.asyncInvoke("uploadFile", upload.toString(), "onUploaded", "{}");
        assertTrue(Screens.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("onUploaded(")));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject answer = new JSONObject(new JSONTokener(script.substring("onUploaded(".length(), script.length() - 1)).nextValue().toString());
        assertEquals("0", answer.getString("responseCode"));
        assertEquals(200, answer.getInt("status_code"));
        try (InputStream in = new URL("https://localhost:18443/files/page-note").openStream()) {
            String sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(sent.contains("a page's note") && sent.contains("name=\"kind\""));
        }
        // A file that is not there is not sent: "-8".
        bridge.asyncInvoke("uploadFile", upload.put("file_uri", new File(note.getParentFile(), "gone.txt").toURI().toString()).toString(), "onMissing", "{}");
        assertTrue(Screens.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("onMissing(")));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\\\"-8\\\""));
        controller.pause().stop().destroy();
    }

    @Test
    public void anApkThatThePageDownloadsGoesToTheAppsDownloads() throws Exception {
        ActivityController<HybridLocalActivity> controller = openPage("https://localhost:18443/files/app-status.html");
        WebView web = webOf(controller);
        String apk = "https://localhost:18443/files/ad_app.apk?from=hybrid_page";
        ApkDownloadInjector downloads = HybridInject.getDownloadInject();
        assertEquals(-1, downloads.getDownloadStatus(apk));

        shadowOf(web).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);
        assertTrue(Screens.waitFor(() -> downloads.getDownloadStatus(apk) == 1));
        controller.pause().stop().destroy();
    }

    @Test
    public void entryContactAsksForTheContactsPermissionThenOpensThePicker() throws Exception {
        ActivityController<HybridLocalActivity> controller = openPage("https://localhost:18443/files/app-status.html");
        HybridLocalActivity page = controller.get();
        // The inter-level registry with the page as its context, as the action's own checks expect.
        HybridActionRunner runner = new HybridActionRunner(page, false);
        runner.init(0, false);

        assertEquals("", runner.dispatch("entryContact", 0, "entryContact", "onContact", "{}", 1, null, null));
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(page).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Intent.ACTION_PICK, started.intent.getAction());
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1001, pick.requestCode);
        assertEquals("onContact", page.getHybridActivityHelper().getHybridWebFragment().getArguments().getString("callbackName"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theOlderWebPagesApkDownloadRuns() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<WebClientActivity> controller = Robolectric.buildActivity(WebClientActivity.class,
                new Intent(app, WebClientActivity.class).putExtra("url", "https://localhost:18443/files/help-signin.html")).setup();
        String apk = "https://localhost:18443/files/ad_app.apk?from=web_client";
        ApkDownloadInjector downloads = HybridInject.getDownloadInject();
        assertEquals(-1, downloads.getDownloadStatus(apk));

        WebView web = controller.get().findViewById(R.id.web_client_page);
        shadowOf(web).getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 0);

        assertTrue(Screens.waitFor(() -> downloads.getDownloadStatus(apk) == 1));
        controller.pause().stop().destroy();
    }

    @Test
    public void theOlderWebPagesToolbarReloadsAFailedPageAndOpensItInABrowser() throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://localhost:18443/files/help-signin.html";
        ActivityController<WebClientActivity> controller = Robolectric.buildActivity(WebClientActivity.class,
                new Intent(app, WebClientActivity.class).putExtra("url", url)).setup();
        WebClientActivity page = controller.get();
        WebView web = page.findViewById(R.id.web_client_page);
        View error = page.findViewById(R.id.web_client_error);

        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", url);
        assertEquals(View.VISIBLE, error.getVisibility());
        page.findViewById(R.id.rv).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());

        page.findViewById(R.id.gv).performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        controller.pause().stop().destroy();
    }
}
