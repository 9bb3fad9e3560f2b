package funu;

import androidx.fragment.app.FragmentActivity;

import com.renvelix.main.home.subs.SubscriptionDataSource;
import com.renvelix.main.home.subs.model.AccountsWrapper;
import com.renvelix.main.home.subs.model.CacheModel;
import com.renvelix.main.home.subs.model.TagsWrapper;
import com.talnero.entity.card.AccountList;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.FollowingRmi;
import com.talnero.rmi.RecommendAuthorClient;
import com.talnero.rmi.SubscriptionRmi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The subs tab's data: the followed accounts, hashtags and videos and the recommendations from
 * the subscription services, and the page's cards kept in the activity's {@link CacheModel}.
 */
public class PresenterHelper implements SubscriptionDataSource {
    /** The order the cached cards take on the page. */
    private static final CacheModel.Category[] PAGE_ORDER = {
            CacheModel.Category.FOLLOWED_ACCOUNT_LIST, CacheModel.Category.FOLLOWED_HASHTAG_LIST,
            CacheModel.Category.CATEGORY_TYPE, CacheModel.Category.RECOMMEND_VIDEO_LIST,
            CacheModel.Category.RECOMMEND_AUTHOR_LIST, CacheModel.Category.FOLLOWED_VIDEO_LIST};

    private final FragmentActivity activity;

    public PresenterHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<SZSubscriptionAccount> loadRecommendAuthors(String lastId, int page) throws MobileClientException {
        List<SZSubscriptionAccount> accounts = new ArrayList<>();
        RecommendAuthorClient.fetchFollowingRecommend(accounts, lastId, page);
        return accounts;
    }

    /** The cards are added after those the category already holds, so later pages extend it. */
    @Override
    public <T extends SZCard> void saveCache(CacheModel.Category category, List<T> cards) {
        CacheModel cache = CacheModel.get(activity);
        List<SZCard> all = new ArrayList<>(cache.get(category));
        all.addAll(cards);
        cache.put(category, all);
    }

    /** The followed hashtags as one row card, or null when the user follows none. */
    @Override
    public SZCard loadFollowedHashTags(String lastId, int page, String referrer) throws MobileClientException {
        FollowingTagList list = FollowingRmi.getFollowingTags(lastId, page, referrer);
        if (list == null || list.getCards() == null || list.getCards().isEmpty()) {
            return null;
        }
        List<Tag> tags = new ArrayList<>();
        for (SZCard card : list.getCards()) {
            if (card instanceof HashTagData && ((HashTagData) card).getTag() != null) {
                tags.add(((HashTagData) card).getTag());
            }
        }
        return tags.isEmpty() ? null : new TagsWrapper(new TagList(tags), null, null);
    }

    @Override
    public List<SZCard> loadCache() {
        CacheModel cache = CacheModel.get(activity);
        List<SZCard> cards = new ArrayList<>();
        for (CacheModel.Category category : PAGE_ORDER) {
            cards.addAll(cache.get(category));
        }
        return cards;
    }

    @Override
    public FollowingMixHotPage loadMixHotPage(String lastAuthorId, String lastTagId, String referrer, int page) throws MobileClientException {
        return RecommendAuthorClient.fetchFollowingMixHotList(lastAuthorId, lastTagId, page, referrer);
    }

    /**
     * The accounts the user follows as the accounts row card; an empty list when the user is not
     * logged in or follows nobody.
     */
    @Override
    public List<SZCard> loadFollowedAccounts(String referrer, boolean refresh) throws MobileClientException {
        String userId = LoginManager.getUserId();
        if (!LoginManager.isLogin() || userId == null) {
            return Collections.emptyList();
        }
        List<SZSubscriptionAccount> accounts = new ArrayList<>();
        SubscriptionRmi.confirmSubscribe(accounts, userId, null, referrer, 0, refresh);
        if (accounts.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new AccountsWrapper(new AccountList(accounts), null, null));
    }

    @Override
    public FollowingCardPage loadFollowingFeed(String lastId, String referrer, int page, String lastAuthorId, String lastTagId, String type, String portal, long requestTime) throws MobileClientException {
        return SubscriptionRmi.createSubscription(lastId, referrer, page, lastAuthorId, lastTagId, type, portal, requestTime);
    }
}
