package funu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The runner's gates: an action runs only for a page of its level (or level 1) and in the call
 * mode its type allows; an action that no registry holds is refused as local-only or as having no
 * remote side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridActionRunnerTest {

    private static String code(String answer) throws Exception {
        return new JSONObject(answer).getString("responseCode");
    }

    @Test
    public void levelModeAndUnknownActionsAreRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HybridActionRunner page = new HybridActionRunner(context, false);
        page.init(-1, false);
        String copy = "{\"text\":\"level one\"}";

        assertEquals("-1", code(page.dispatch(null, 5, "copyToClipboard", "cb", copy, 1, null, null)));
        assertEquals("-1", code(page.dispatch(null, 0, "copyToClipboard", "cb", copy, 0, null, null)));
        assertEquals("", page.dispatch(null, 1, "copyToClipboard", "cb", copy, 1, null, null));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("level one", clipboard.getText().toString());

        assertEquals("-3", code(page.dispatch(null, 0, "getAppStatus", "cb", "{}", 0, null, null)));
        HybridActionRunner localOnly = new HybridActionRunner(context, true);
        localOnly.init(-1, true);
        assertEquals("-1", code(localOnly.dispatch(null, 0, "getAppStatus", "cb", "{}", 0, null, null)));
        assertEquals("-5", code(page.dispatch(null, 0, "showToastMessage", "cb", "not json", 1, null, null)));
    }
}
