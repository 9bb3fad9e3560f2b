package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RecommendAuthorClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the authors recommended beside an author, after the given last id.
 */
public final class NetworkModule extends BaseUseCase<NetworkModule.Params, NetworkModule.Response> {

    public static final class Params {
        private final String accountId;
        private final String lastId;
        private final int pageNum;

        public Params(String accountId, String lastId, int pageNum) {
            this.accountId = accountId;
            this.lastId = lastId;
            this.pageNum = pageNum;
        }
    }

    public static final class Response {
        private final List<SZSubscriptionAccount> accounts;

        Response(List<SZSubscriptionAccount> accounts) {
            this.accounts = accounts;
        }

        public List<SZSubscriptionAccount> getAccounts() {
            return accounts;
        }
    }

    /** Runs the request on the calling thread. */
    public Response getResponse() throws MobileClientException {
        return fetch();
    }

    @Override
    protected Response load(Params params) throws MobileClientException {
        List<SZSubscriptionAccount> accounts = new ArrayList<>();
        RecommendAuthorClient.fetchRecommendAuthors(accounts, params.accountId, params.lastId, params.pageNum);
        return new Response(accounts);
    }
}
