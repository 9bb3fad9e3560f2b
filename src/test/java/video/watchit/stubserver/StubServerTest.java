package video.watchit.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The store's rules that the stand-in server's answers rest on: paging, search matching, and
 * login.
 */
public class StubServerTest {
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JSONObject call(String method, JSONObject params, String token) throws Exception {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(server.getBaseUrl() + "/api/" + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void pagesFollowOnFromTheLastIdThePageIndexAndTheOffset() throws Exception {
        Set<String> seen = new HashSet<>();
        String lastId = null;
        String secondPageFirst = null;
        boolean more = true;
        while (more) {
            JSONObject params = new JSONObject();
            if (lastId != null) {
                params.put("page_extra", lastId);
            }
            JSONObject data = call("feed_list", params, null).getJSONObject("data");
            JSONArray cards = data.getJSONArray("cards");
            for (int i = 0; i < cards.length(); i++) {
                assertTrue(seen.add(cards.getJSONObject(i).getJSONObject("item").getString("id")));
            }
            secondPageFirst = secondPageFirst == null && lastId != null ? cards.getJSONObject(0).getString("id") : secondPageFirst;
            more = data.getBoolean("have_next");
            lastId = data.getString("page_extra");
        }
        assertEquals(server.getStore().videos.size(), seen.size());
        assertEquals(secondPageFirst, call("feed_list", new JSONObject().put("page_num", 1), null)
                .getJSONObject("data").getJSONArray("cards").getJSONObject(0).getString("id"));

        JSONObject first = call("search", new JSONObject().put("keyword", "o"), null).getJSONObject("data");
        JSONObject second = call("search", new JSONObject().put("keyword", "o")
                .put("next_offset", first.getString("next_offset")), null).getJSONObject("data");
        assertTrue(first.getBoolean("have_next"));
        assertEquals("10", first.getString("next_offset"));
        assertFalse(first.getJSONArray("cards").getJSONObject(9).getString("id")
                .equals(second.getJSONArray("cards").getJSONObject(0).getString("id")));
    }

    @Test
    public void searchMatchesTitlesTagsAndAuthorNames() throws Exception {
        assertEquals(2, call("search", new JSONObject().put("keyword", "CYCLING"), null).getJSONObject("data")
                .getJSONArray("cards").length());
        assertEquals(3, call("search", new JSONObject().put("keyword", "tomas"), null).getJSONObject("data")
                .getJSONArray("cards").length());
        JSONArray cards = call("search", new JSONObject().put("keyword", "noodle"), null).getJSONObject("data").getJSONArray("cards");
        assertEquals(1, cards.length());
        assertEquals("Five minute noodle bowl", cards.getJSONObject(0).getJSONObject("item").getString("title"));
    }

    @Test
    public void likesNeedALoginWithTheSentCode() throws Exception {
        JSONObject like = new JSONObject().put("id", "v3").put("interest", 1);
        assertEquals(StubMethods.NEED_LOGIN, call("v2_feedback_like", like, null).getInt("code"));

        JSONObject account = new JSONObject().put("phone", "5550104").put("phone_code", "1");
        assertEquals(0, call("verify_code_send", account, null).getInt("code"));
        assertEquals(StubMethods.BAD_LOGIN, call("user_login", new JSONObject(account.toString()).put("code", "x"), null).getInt("code"));
        String code = StubServer.getSentCode("+15550104");
        String token = call("user_login", account.put("code", code), null).getJSONObject("data").getString("token");

        int before = call("video_item_detail", new JSONObject().put("item_id", "v3"), token).getJSONObject("data").getInt("like_count");
        assertEquals(0, call("v2_feedback_like", like, token).getInt("code"));
        JSONObject item = call("video_item_detail", new JSONObject().put("item_id", "v3"), token).getJSONObject("data");
        assertEquals(before + 1, item.getInt("like_count"));
        assertEquals(1, item.getInt("is_like"));
        assertEquals(StubMethods.NOT_FOUND_ITEM, call("v2_feedback_like", like.put("id", "v999"), token).getInt("code"));
    }
}
