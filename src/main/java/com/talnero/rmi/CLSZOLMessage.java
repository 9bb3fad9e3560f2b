/*
 * Fetches the message notice from MessageServer with one GET request and wraps the JSON object
 * reply in an AuthorTagEntry; any other reply fails with code -1004 and an empty message.
 */
package com.talnero.rmi;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.entity.main.AuthorTagEntry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CLSZOLMessage extends RmBaseClient implements CLSZMethods.ICLSZOLMessage {
    @Override
    public AuthorTagEntry fetchMessageNotice(boolean followingSubscription, long lastReadTime) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        // The read time goes under tag_read_time when followingSubscription is true and under
        // read_time otherwise, so exactly one of the two keys is sent.
        if (followingSubscription) {
            params.put("tag_read_time", lastReadTime);
        } else {
            params.put("read_time", lastReadTime);
        }
        CommonParams.getInstance().addParams(params);
        MessageServer messageServer = MessageServer.getInstance();
        Object object = request(MobileClientManager.Method.GET, messageServer, "message_notice", params);
        if (!(object instanceof JSONObject)) {
            throw new MobileClientException(-1004,
                    "");
        }
        AuthorTagEntry items = new AuthorTagEntry((JSONObject) object);
        return items;
    }
}
