/*
 * Supplies app and user details through AppInfoProvider. App id and build type come from AppInfo,
 * the channel from stored settings, location from LocationHelper, and token, account and user id
 * from the account service. Each getter looks up its value on every call instead of caching it.
 */
package funu;

import android.content.Context;
import android.util.Pair;

import com.talnero.core.Settings;
import com.talnero.core.utils.AppInfo;
import com.talnero.core.utils.BuildType;
import com.talnero.location.LocationHelper;
import com.talnero.metis.AppInfoProvider;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.AccountInfo;
import com.talnero.rmi.AccountService;

final class MetisInfoProvider
implements AppInfoProvider {
    final Context context;

    MetisInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getAppId() {
        return AppInfo.getAppId();
    }

    @Override
    public String getChannel() {
        return new Settings(this.context).get("promotion_channel");
    }

    @Override
    public BuildType getBuildType() {
        return AppInfo.getBuildType();
    }

    @Override
    public String getToken() {
        String token = null;
        AccountInfo accountInfo = null;
        try {
            // A MobileClientException is swallowed, so getToken returns null instead of throwing;
            // it also returns null when no account info exists.
            accountInfo = AccountService.getInstance().getAccountInfo();
        }
        catch (MobileClientException mobileClientException) {
            // falls back to null
        }
        if (accountInfo != null) {
            token = accountInfo.getToken();
        }
        return token;
    }

    @Override
    public String getAccount() {
        String account = AccountInfo.getAccount();
        // Unlike token and user id, the account is normalised to "", so callers never get null
        // here.
        if (account == null) {
            account = "";
        }
        return account;
    }

    @Override
    public Pair<String, String> getLocation() {
        return LocationHelper.getInstance().getLocation();
    }

    @Override
    public String getUserId() {
        String userId = null;
        AccountInfo accountInfo = null;
        try {
            // Same lookup as getToken; a failure or missing account gives a null user id.
            accountInfo = AccountService.getInstance().getAccountInfo();
        }
        catch (MobileClientException mobileClientException) {
            // falls back to null
        }
        if (accountInfo != null) {
            userId = accountInfo.getUserId();
        }
        return userId;
    }
}
