package com.talnero.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.talnero.hybrid.ui.deprecated.WebMarketActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The older market page opens the store for the app that its redirect names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridPageTest {
    @Test
    public void marketPageOpensTheStoreForThePackageItsRedirectNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebMarketActivity.class)
                .putExtra("url", "https://localhost:18443/go").putExtra("pkg_name", "video.watchit")
                .putExtra("force_use_gp", true);
        ActivityController<WebMarketActivity> controller = Robolectric.buildActivity(WebMarketActivity.class, intent).setup();
        WebMarketActivity page = controller.get();
        Field field = WebMarketActivity.class.getDeclaredField("mWebView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(page);
        assertEquals("https://localhost:18443/go", shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.example.game&referrer=campaign"));
        assertTrue(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.game", store.getData().getQueryParameter("id"));
        assertEquals("com.android.vending", store.getPackage());
        controller.destroy();
    }
}
