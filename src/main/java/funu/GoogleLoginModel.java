package funu;

import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in at the server with the account that a sign-in service handed back.
 */
public class GoogleLoginModel implements BaseListener {
    /** Runs on a task thread; a refusal is thrown to the caller. */
    public void login(String service, String id, String email, String name) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        params.put("type", service);
        params.put("third_id", id);
        params.put("email", email);
        params.put("name", name);
        Object result = RmBaseClient.request(MobileClientManager.Method.POST, ApiHost.getHost(), "user_third_login", params);
        if (!(result instanceof JSONObject) || ((JSONObject) result).optString("token").isEmpty()) {
            throw new MobileClientException(-1004, "login result is illegal!");
        }
        LoginManager.saveAccount((JSONObject) result, service);
    }
}
