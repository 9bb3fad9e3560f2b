package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RecommendAuthorClient;

/**
 * Loads an author's account; a failed request is kept in the result rather than thrown.
 */
public final class StorageModule extends BaseUseCase<StorageModule.Params, StorageModule.Result> {

    public static final class Params {
        private final String accountId;
        private final String referrer;

        public Params(String accountId, String referrer) {
            this.accountId = accountId;
            this.referrer = referrer;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getReferrer() {
            return referrer;
        }
    }

    public static final class Result {
        private final SZSubscriptionAccount account;
        private final MobileClientException error;

        Result(SZSubscriptionAccount account, MobileClientException error) {
            this.account = account;
            this.error = error;
        }

        public SZSubscriptionAccount getAccount() {
            return account;
        }

        public MobileClientException getError() {
            return error;
        }
    }

    @Override
    protected Result load(Params params) {
        try {
            return new Result(RecommendAuthorClient.getSubscriptionAccount(params.getAccountId()), null);
        } catch (MobileClientException e) {
            return new Result(null, e);
        }
    }
}
