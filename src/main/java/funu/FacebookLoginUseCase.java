/*
 * Gets a Facebook access token and reports it through the use case callback. doExecute calls
 * getValidToken, which uses the token from AccessToken.c() as is when it is non-null and l() is
 * false. Otherwise refreshToken2 schedules a RefreshTask, blocks the calling thread on a one-count
 * latch for up to 15 seconds, then reads the token again. A null result, or a token whose j() is
 * empty, ends in onError.
 */
package funu;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.talnero.core.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FacebookLoginUseCase extends BaseUseCase<FacebookLoginUseCase.FacebookLoginParams, FacebookLoginUseCase.FacebookLoginResult> {

    public static class FacebookLoginResult implements BaseUseCase.Tag2 {
        AccessToken token;

        public FacebookLoginResult(AccessToken accessToken) {
            this.token = accessToken;
        }

        public AccessToken getToken() {
            return this.token;
        }
    }

    public static class FacebookLoginParams implements BaseUseCase.Flag {
    }

    private AccessToken refreshToken2() {
        Logger.info("FBLoginAccessUC", "Facebook provider refreshing token...");
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The listener is built with the latch, and c() is called on it in the finally block on
        // every return path.
        com.facebook.i refreshListener = new RefreshListener(this, countDownLatch);
        try {
            TaskExecutor.schedule(new RefreshTask(this, "refresh_token"));
            try {
                Logger.debug("FBLoginAccessUC", "Facebook provider is waiting for token update...");
                // A false return means 15 seconds passed before the count reached zero, so null is
                // returned without reading the token again.
                if (!countDownLatch.await(15L, TimeUnit.SECONDS)) {
                    Logger.error("FBLoginAccessUC", "Facebook provider timed out refreshing the token.");
                    return null;
                }
            } catch (InterruptedException e) {
                // After an interrupt the code falls through and still checks whatever token is
                // current.
                Logger.warn("FBLoginAccessUC", "Unexpected Interrupt of refreshToken()", e);
            }
            // Read again after the wait and checked with the same test as getValidToken, so a
            // refresh that leaves no usable token also yields null.
            AccessToken accessToken = AccessToken.c();
            if (accessToken == null || accessToken.l()) {
                Logger.error("FBLoginAccessUC", "Facebook provider could not refresh the token.");
                return null;
            }
            return accessToken;
        } finally {
            refreshListener.c();
        }
    }

    private AccessToken getValidToken() {
        AccessToken accessToken = AccessToken.c();
        if (accessToken == null || accessToken.l()) {
            Logger.debug("FBLoginAccessUC", "Facebook Access Token is null or expired.");
            return refreshToken2();
        }
        Logger.debug("FBLoginAccessUC", "Facebook Access Token is OK. Token hashcode = " + accessToken.hashCode());
        return accessToken;
    }

    @Override
    protected void doExecute(FacebookLoginParams params) {
        AccessToken validToken = getValidToken();
        if (validToken == null || TextUtils.isEmpty(validToken.j())) {
            getCallback().onError();
        } else {
            getCallback().onSuccess(new FacebookLoginResult(validToken));
        }
    }
}
