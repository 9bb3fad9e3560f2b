package com.talnero.rmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.talnero.core.lang.AppContext;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.APIIntercepter;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.bean.PostPage;
import com.talnero.profile.message.api.API;
import com.talnero.profile.message.entities.Message;
import com.talnero.profile.message.entities.Type;
import com.talnero.profile.message.ui.MessageBoolMapper;
import com.talnero.profile.message.ui.MessageResultMapper;
import com.talnero.rmi.entity.CardFactory;
import com.talnero.rmi.entity.feed.SZFeedEntity;

import funu.EventBus;
import funu.HotWordManager;
import funu.Prefs;
import funu.SearchRecTypes;
import funu.TagVideoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.stubserver.StubServer;

/**
 * Each client family against the stand-in server, reached through the hosts that the app's
 * resources name (localhost:18443), and the card JSON read into entities.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteClientsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.startForApp();
    }

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void videoDetailIsReadIntoAnItemWithItsAuthor() throws Exception {
        SZItem item = VideoRmi.getVideoItem("v1", null, null, null);

        assertEquals("v1", item.getId());
        assertEquals("Five minute noodle bowl", item.getTitle());
        assertEquals(30000, item.getDuration());
        assertEquals("u1", item.getAuthorId());
        assertEquals("Maya Torres", item.getSubscriptionAccount().getName());
    }

    @Test
    public void feedNextPageFollowsOnFromTheFirst() throws Exception {
        SZFeedEntity first = CardListBuilder.loadFeed("m_home", null, 0, null, false, true, false, "flow", null, null);
        assertFalse(first.getCards().isEmpty());
        assertTrue(first.isHasNext());

        SZFeedEntity second = CardListBuilder.loadFeed("m_home", null, 1, null, false, false, false, "flow", first.getPageExtra(), null);
        Set<String> firstIds = new HashSet<>();
        for (SZCard card : first.getCards()) {
            firstIds.add(((SZContentCard) card).getMediaItem().getId());
        }
        assertFalse(second.getCards().isEmpty());
        for (SZCard card : second.getCards()) {
            assertFalse(firstIds.contains(((SZContentCard) card).getMediaItem().getId()));
        }
    }

    @Test
    public void authorProfileAndPublishedItems() throws Exception {
        SZSubscriptionAccount account = RecommendAuthorClient.getSubscriptionAccount("u1");
        assertEquals("Maya Torres", account.getName());
        assertTrue(account.getVideoCount() > 0);

        List<SZCard> cards = new ArrayList<>();
        RecommendAuthorClient.loadCards(cards, "u1", null, 0, null, null);
        assertEquals(account.getVideoCount(), cards.size());
        for (SZCard card : cards) {
            assertEquals("u1", ((SZContentCard) card).getMediaItem().getAuthorId());
        }
    }

    @Test
    public void searchPageHoldsTheMatchingVideos() throws Exception {
        List<SZCard> results = new ArrayList<>();
        ArrayMap<String, Object> info = new ArrayMap<>();
        Pair<Boolean, String> page = new CLSZOLSearch().search("cooking", null, 0, results, info, null, 0, null, "home", true);

        assertFalse(results.isEmpty());
        for (SZCard card : results) {
            assertTrue(((SZContentCard) card).getMediaItem().getTags().contains("cooking"));
        }
        assertEquals("home", page.second);
        assertTrue(info.containsKey("total_infos"));
    }

    @Test
    public void trendingWordsAreKeptOnTheDeviceUntilCleared() throws Exception {
        List<SearchRecTypes> fetched = SearchRmi.fetchSearchHistory();
        assertFalse(fetched.isEmpty());

        List<SearchRecTypes> kept = SearchRmi.getStoredSearches();
        assertEquals(fetched.size(), kept.size());
        assertEquals(fetched.get(0).getText(), kept.get(0).getText());

        SearchRmi.clearSearchStore();
        assertTrue(SearchRmi.getStoredSearches().isEmpty());
    }

    @Test
    public void hotWordsComeFromTheDeviceFirstAndFromTheServerOncePerInterval() throws Exception {
        SearchRmi.clearSearchStore();
        Prefs.putLong("search_hot_word_load_key", 0L);
        HotWordManager manager = HotWordManager.getInstance();
        List<List<SearchRecTypes>> delivered = new ArrayList<>();
        manager.clear();
        manager.addListener(words -> delivered.add(new ArrayList<>(words)));
        manager.load();
        waitForDeliveries(delivered, 2);
        assertTrue(delivered.get(0).isEmpty());
        assertEquals("noodle", delivered.get(1).get(0).getText());

        // The words are now on the device and the interval has not passed: no second fetch.
        delivered.clear();
        manager.clear();
        manager.addListener(words -> delivered.add(new ArrayList<>(words)));
        manager.load();
        waitForDeliveries(delivered, 1);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertEquals("noodle", delivered.get(0).get(0).getText());

        // A language change clears the kept words and fetches them again at once.
        EventBus.getInstance().post("language_change", "fr");
        waitForDeliveries(delivered, 2);
        assertEquals("noodle", delivered.get(1).get(0).getText());
    }

    private static void waitForDeliveries(List<?> delivered, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (delivered.size() < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, delivered.size());
    }

    @Test
    public void authorPostsListAndPostDetail() throws Exception {
        PostPage page = PostRmi.getPost("u1", 0, null);
        assertFalse(page.getPosts().isEmpty());
        PostEntity first = page.getPosts().get(0);
        assertEquals("u1", first.getAuthor().getId());

        PostEntity detail = PostRmi.getPostInfo(first.getId()).getPostDetail();
        assertEquals(first.getId(), detail.getId());
        assertEquals(first.getContent(), detail.getContent());
    }

    @Test
    public void tagProfileAndItsVideoPage() throws Exception {
        Tag tag = TagRmi.getTagInfo("t1", "keyword", null);
        assertEquals("cooking", tag.name);

        TagVideoList videos = new CLSZOLHashTag().fetchTagVideoList("t1", "keyword", null, null, null, 0, false, false);
        assertFalse(videos.getCards().isEmpty());
        for (SZCard card : videos.getCards()) {
            assertTrue(((SZContentCard) card).getMediaItem().getTags().contains("cooking"));
        }
    }

    @Test
    public void signedInUserEditsTheProfileName() throws Exception {
        Map<String, Object> account = new HashMap<>();
        account.put("email", "edit@example.com");
        RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "verify_code_send", new HashMap<>(account));
        account.put("code", StubServer.getSentCode("edit@example.com"));
        JSONObject user = (JSONObject) RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_register", account);
        signIn(user);
        try {
            Map<String, Object> info = new HashMap<>();
            info.put("nick_name", "Renamed");
            UserAdminRmi.updateUserInfo(info);
            assertEquals("Renamed", RecommendAuthorClient.getSubscriptionAccount(user.getString("id")).getName());
        } finally {
            CommonParams.registerAuthCallback(null);
            AccountService.getInstance().setAccount(null, null);
        }
    }

    private static void signIn(JSONObject user) throws Exception {
        AccountService.getInstance().setAccount(user.getString("id"), user.getString("token"));
        CommonParams.registerAuthCallback(new CommonParams.AuthCallback() {
            @Override
            public APIIntercepter createInterceptor(Object service) {
                return null;
            }

            @Override
            public String getToken() {
                return AccountService.getInstance().getToken();
            }

            @Override
            public String getUserId() {
                return AccountService.getInstance().getUserId();
            }
        });
    }

    @Test
    public void messageCenterListsRepliesAndDeletesOne() throws Exception {
        Map<String, Object> account = new HashMap<>();
        account.put("email", "maya@example.com");
        account.put("password", "maya-pass");
        signIn((JSONObject) RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_login", account));
        try {
            List<Message> messages = API.INSTANCE.getMessageOps().listMessages(null).getMessages();
            Message reply = null;
            for (Message message : messages) {
                assertFalse("u1".equals(message.getProducer().getUserId()));
                reply = "c1".equals(message.getComment() == null ? null : message.getComment().getCommentId()) ? message : reply;
            }
            assertEquals(Type.ReplyVideo, reply.getRawType());
            assertTrue(MessageBoolMapper.INSTANCE.apply(reply).getFirst());
            assertTrue(MessageResultMapper.INSTANCE.apply(reply).getFirst());
            assertEquals(messages.size() - 1, API.INSTANCE.getMessageOps().listMessages(null).getMessages().size());
            assertFalse(MessageBoolMapper.INSTANCE.apply(reply).getFirst());
        } finally {
            CommonParams.registerAuthCallback(null);
            AccountService.getInstance().setAccount(null, null);
        }
    }

    @Test
    public void launchLogoutDropsOnlyALoginLeftUnfinished() {
        AccountService account = AccountService.getInstance();
        account.setAccount("u-done", "t-done");
        LogoutTaskHolder.logoutTask.run();
        assertEquals("t-done", account.getToken());

        account.loginWith("phone", "u-half");
        account.setToken(null);
        LogoutTaskHolder.logoutTask.run();
        assertNull(account.getUserId());
        assertFalse(account.isLoggingIn());

        account.setAccount("u-kept", "t-kept");
        account.loginWith("phone", "u-kept");
        LogoutTaskHolder.logoutTask.run();
        assertEquals("u-kept", account.getUserId());
        assertFalse(account.isLoggingIn());
        account.setAccount(null, null);
    }

    @Test
    public void serverErrorCodeSurfacesAsTheException() throws Exception {
        try {
            RecommendAuthorClient.getSubscriptionAccount("no-such-author");
            fail();
        } catch (MobileClientException e) {
            assertEquals(20100, e.error);
        }
        try {
            RecommendAuthorClient.getSubscriptionAccount("");
            fail();
        } catch (MobileClientException e) {
            assertEquals(-1005, e.error);
        }
    }

    @Test
    public void cardJsonIsReadIntoItemsAndWrittenBack() throws Exception {
        JSONObject json = new JSONObject("{\"id\":\"c1\",\"type\":\"item\",\"style\":\"N_B\",\"items\":[{\"id\":\"v9\","
                + "\"type\":\"short_video\",\"title\":\"Clip\",\"duration\":1500,\"cover_url\":\"https://localhost/c.png\","
                + "\"play_url\":\"https://localhost/c.mp4\",\"like_count\":3,\"is_like\":1,\"tags\":[{\"id\":\"t1\",\"name\":\"cooking\"}],"
                + "\"author\":{\"id\":\"u9\",\"name\":\"Ann\",\"follower_count\":7,\"followed\":true}}]}");

        SZContentCard card = (SZContentCard) CardFactory.createCard(json, null);
        SZItem item = card.getMediaItem();
        assertEquals("c1", card.getCardId());
        assertEquals(SZCard.CardStyle.N_B, card.getCardStyle());
        assertEquals("Clip", item.getTitle());
        assertTrue(item.isShortVideo());
        assertTrue(item.isLiked());
        assertEquals("cooking", item.getTags().get(0));
        assertEquals("https://localhost/c.png", item.getCoverUrl());
        assertEquals(7, item.getSubscriptionAccount().getFollowCount());
        assertTrue(item.getSubscriptionAccount().isFollowed());

        item.setLiked(false);
        item.setLikeCount(2);
        SZContentCard again = (SZContentCard) CardFactory.createCard(card.toJSON(), null);
        assertFalse(again.getMediaItem().isLiked());
        assertEquals(2, again.getMediaItem().getLikeCount());
        assertEquals("u9", again.getMediaItem().getAuthorId());

        assertNull(CardFactory.createCard(new JSONObject("{\"id\":\"c2\"}"), null));
    }
}
