package com.talnero.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnero.hybrid.ui.deprecated.WebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The older web page keeps web links inside and, with gp_exit, hands a store link to the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridPageTest {
    @Test
    public void webClientPageLeavesForTheStoreOnlyWithGpExit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebClientActivity.class)
                .putExtra("url", "https://localhost:18443/video").putExtra("gp_exit", true);
        WebClientActivity page = Robolectric.buildActivity(WebClientActivity.class, intent).setup().get();
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://localhost:18443/video", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(web, "https://localhost:18443/next"));
        assertFalse(page.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=video.watchit"));
        assertEquals("com.android.vending", shadowOf(page).getNextStartedActivity().getPackage());
        assertTrue(page.isFinishing());
    }
}
