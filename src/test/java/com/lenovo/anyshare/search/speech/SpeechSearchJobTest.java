package com.lenovo.anyshare.search.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.open;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvelix.main.MainActivity;
import com.talnero.search.SearchHomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * Speech search from the search page's microphone: the record permission asked for, the speech
 * dialog following Android's recogniser, a recognised phrase searched, and a time-out closing the
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechSearchJobTest {
    private Application app;

    @Before
    public void launch() throws Exception {
        Screens.launch();
        app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.example.recognizer", "com.example.recognizer.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    private SearchHomeActivity openSearch() throws Exception {
        SearchHomeActivity.startSearchActivity(app, "home", "/home", false, null, null, null);
        SearchHomeActivity page = open(SearchHomeActivity.class);
        SpeechIconView mic = page.findViewById(R.id.search_voice);
        assertTrue(Screens.waitFor(mic.speechManager::isAvailable));
        return page;
    }

    /** The search page as a user opens it: the Following tab's search bar on the main screen. */
    private SearchHomeActivity openSearchFromTheMainScreen() throws Exception {
        Intent intent = new Intent(app, MainActivity.class).putExtra("show_splash_on_main", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.au9) != null));
        ((TabHost) main.findViewById(R.id.au9)).setCurrentTabByTag("m_subs");
        assertTrue(Screens.waitFor(() -> main.findViewById(R.id.apn) != null));
        main.findViewById(R.id.apn).performClick();
        SearchHomeActivity page = open(SearchHomeActivity.class);
        SpeechIconView mic = page.findViewById(R.id.search_voice);
        assertTrue(Screens.waitFor(mic.speechManager::isAvailable));
        return page;
    }

    private static Fragment dialog(SearchHomeActivity page) {
        return page.getSupportFragmentManager().findFragmentByTag("speech_dialog");
    }

    private static String status(SearchHomeActivity page) {
        return ((TextView) dialog(page).getView().findViewById(R.id.avp)).getText().toString();
    }

    @Test
    public void theMicrophoneAsksForThePermissionAndTheDialogFollowsTheRecogniser() throws Exception {
        SearchHomeActivity page = openSearch();
        page.findViewById(R.id.search_voice).performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(dialog(page));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.findViewById(R.id.search_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog(page).isAdded());
        assertEquals("Getting ready…", status(page));

        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        assertEquals("Speak now", status(page));
        recognizer.triggerOnEndOfSpeech();
        assertEquals("Recognizing…", status(page));
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("Didn't hear anything", status(page));
        assertTrue(dialog(page).isAdded());
    }

    /** A refusal that Android would explain asks once more, and a grant then opens the dialog. */
    @Test
    public void aGrantOnTheSecondAskOpensTheDialog() throws Exception {
        SearchHomeActivity page = openSearch();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        Screens.tap(page.findViewById(R.id.search_voice));
        answer(page, PackageManager.PERMISSION_DENIED);
        assertNull(dialog(page));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        answer(page, PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog(page) != null && dialog(page).isAdded());
    }

    /** Android's answer to the page's permission request, handed back as the system does. */
    private static void answer(SearchHomeActivity page, int result) {
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.getAction());
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    @Test
    public void aSpokenPhraseRunsItsSearch() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchHomeActivity page = openSearchFromTheMainScreen();
        page.findViewById(R.id.search_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("noodle")));
        recognizer.triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog(page) != null && dialog(page).isAdded());
        assertEquals("noodle", ((EditText) page.findViewById(R.id.search_input)).getText().toString());
        Screens.assertShows(page, "Five minute noodle bowl");
    }

    @Test
    public void aRecogniserThatNeverGetsReadyClosesTheDialog() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SearchHomeActivity page = openSearch();
        page.findViewById(R.id.search_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog(page).isAdded());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SpeechManager.PREPARE_TIMEOUT));
        assertFalse(dialog(page) != null && dialog(page).isAdded());
        assertEquals(SpeechStatus.SPEECH_IDLE, ((SpeechIconView) page.findViewById(R.id.search_voice)).speechManager.getStatus());
    }
}
