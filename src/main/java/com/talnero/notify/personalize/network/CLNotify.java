/*
 * Client that fetches notification content from the server and reports notification events back.
 * Each call requires a beyla id and builds a parameter map with the user id, an optional
 * api_version and the shared common parameters. It then POSTs that map through request, with
 * NetworkHostProvider supplying the host. pullNotifyContent parses item_list into NotifyItem
 * objects and reports the outcome through RecommendReporter. reportNotifyStatus sends the event
 * list and returns true once request returns. The static block fills the sMethodFlags, sMethodList
 * and sParamKeys tables when the class loads.
 */
package com.talnero.notify.personalize.network;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.lang.BeylaIdHelper;
import com.talnero.core.utils.VersionUtils;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.user.UserManager;

import funu.NotifyItem;
import funu.ReportEvent;
import funu.RecommendReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLNotify extends RmBaseClient implements NotifyMethods$ICLNotify {

    static {
        // The tables are static and filled once at class load, so every CLNotify instance shares
        // the same entries.
        sMethodFlags.put("v2_home_card_list", 1);
        sMethodFlags.put("s_r", 4);
        sMethodFlags.put("coins_topup_create", 2);
        sMethodFlags.put("vip_topup_create", 2);
        sMethodList.add("s_r");
        sMethodList.add("v2_partner_s_r");

        // Parameter names such as filter_list, beyla_id and user_id, which the two requests below
        // put into their maps, appear in this list.
        sParamKeys.add("email");
        sParamKeys.add("phone");
        sParamKeys.add("access_token");
        sParamKeys.add("link");
        sParamKeys.add("age_max");
        sParamKeys.add("age_min");
        sParamKeys.add("first_name");
        sParamKeys.add("last_name");
        sParamKeys.add("name");
        sParamKeys.add("locale");
        sParamKeys.add("type");
        sParamKeys.add("lat");
        sParamKeys.add("lng");
        sParamKeys.add("device_id");
        sParamKeys.add("beyla_id");
        sParamKeys.add("mac");
        sParamKeys.add("imei");
        sParamKeys.add("imsi");
        sParamKeys.add("android_id");
        sParamKeys.add("country");
        sParamKeys.add("province");
        sParamKeys.add("city");
        sParamKeys.add("lang");
        sParamKeys.add("select_lang");
        sParamKeys.add("lang_type");
        sParamKeys.add("location_type");
        sParamKeys.add("filter_list");
        sParamKeys.add("device_model");
        sParamKeys.add("device_category");
        sParamKeys.add("manufacturer");
        sParamKeys.add("release_channel");
        sParamKeys.add("net");
        sParamKeys.add("user_id");
        sParamKeys.add("country_tele_code");
        sParamKeys.add("phone_code");
        sParamKeys.add("nick_name");
        sParamKeys.add("avatar");
        sParamKeys.add("user_type");
        sParamKeys.add("thirdparty_id");
        sParamKeys.add("os_version");
        sParamKeys.add("screen_width");
        sParamKeys.add("screen_height");
        sParamKeys.add("launch_time");
        sParamKeys.add("extra_abtest");

    }

    /**
     * Returns the items from item_list that have an id, or an empty list when item_list is empty
     * or missing. The try wraps the whole body, so the -1005 no_beyla_id and the -1004
     * json_exception thrown inside it are caught by the generic catch and leave as -1004
     * other_exception. Only a JSONException keeps the json_exception message.
     */
    @Override
    public List<NotifyItem> pullNotifyContent(Context ctx, List<String> filterList, int size)
            throws MobileClientException {
        List<NotifyItem> list = new ArrayList<>();

        try {
            String beylaId = BeylaIdHelper.getBeylaId();
            // An empty beyla id stops the pull before any parameter is built.
            if (TextUtils.isEmpty(beylaId)) {
                throw new MobileClientException(-1005, "no_beyla_id");
            }
            Map<String, Object> params = new HashMap<String, Object>();

            JSONArray array = new JSONArray();
            // Blank entries are dropped, but the size check below tests the original list. For
            // example, ["a", ""] sends ["a"], while [""] still sends an empty filter_list array;
            // an empty filterList sends no filter_list at all.
            for (String s : filterList) {
                if (!TextUtils.isEmpty(s)) {
                    array.put(s);
                }
            }
            if (filterList.size() > 0) {
                params.put("filter_list", array);
            }
            params.put("beyla_id", beylaId);
            params.put("user_id", UserManager.getInstance().getUserId());

            // api_version is added only when VersionUtils asks for it, and its value is always 1.
            if (VersionUtils.shouldSendApiVersion()) {
                params.put("api_version", "1");
            }

            params.put("size", size);

            CommonParams.getInstance().addParams(params);

            Logger.d("CLNotify", "pullNotifyContent params = " + new JSONObject(params).toString());

            // An exception from request is not handled here; the generic catch turns it into
            // other_exception.
            Object obj = request(MobileClientManager.Method.POST, new NetworkHostProvider(),
                    "ladon_announce", params);

            // Anything other than a JSON object, including null, fails the pull.
            if (!(obj instanceof JSONObject)) {
                throw new MobileClientException(-1004, "json_exception");
            }

            JSONObject jobj = (JSONObject) obj;
            Logger.d("CLNotify", "pullNotifyContent jResult = " + jobj.toString());

            JSONArray resArray = jobj.optJSONArray("item_list");

            if (resArray != null) {
                // An empty item_list still counts as a successful pull and is reported with the
                // content_empty label.
                if (resArray.length() == 0) {
                    Logger.d("CLNotify", "pullNotifyContent item_list length is 0" );
                    RecommendReporter.report(ctx, true, null, "Recommend_Pull","content_empty");
                    return list;
                }
                for (int i = 0; i < resArray.length(); i++) {
                    // An element that is not a JSON object throws JSONException and fails the
                    // whole pull as json_exception.
                    NotifyItem item = new NotifyItem(resArray.getJSONObject(i));
                    // Items with an empty id are skipped, and the rest keep the server's order.
                    if (TextUtils.isEmpty(item.id) || TextUtils.isEmpty(item.id)) {
                        // Invalid!
                        continue;
                    }
                    list.add(item);

                }
                Logger.d("CLNotify", "pullResources() success");
                RecommendReporter.report(ctx, true, null, "Recommend_Pull",null);
            } else {
                Logger.d("CLNotify", "pullNotifyContent item_list is null");
                RecommendReporter.report(ctx, false, "data_error", "Recommend_Pull",null);
            }
        } catch (JSONException ex) {
            throw new MobileClientException(-1004, "json_exception");
        } catch (Exception ex) {
            throw new MobileClientException(-1004, "other_exception");
        }
        return list;
    }

    /**
     * Unlike pullNotifyContent, this method has no catch, so the no_beyla_id error and any failure
     * from request reach the caller unchanged. The response is never read, so true only means that
     * request returned.
     */
    @Override
    public boolean reportNotifyStatus(Context ctx, List<ReportEvent> eventList)
            throws MobileClientException {
        String beylaId = BeylaIdHelper.getBeylaId();
        if (TextUtils.isEmpty(beylaId)) {
            throw new MobileClientException(-1005, "no_beyla_id");
        }
        Map<String, Object> params = new HashMap<String, Object>();

        JSONArray eventArray = new JSONArray();
        // Each event is serialized by its own toJson, and the events keep the list's order.
        for (ReportEvent e : eventList) {
            eventArray.put(e.toJson());
        }
        params.put("event_list", eventArray);
        params.put("beyla_id", beylaId);
        params.put("user_id", UserManager.getInstance().getUserId());

        if (VersionUtils.shouldSendApiVersion()) {
            params.put("api_version", "1");
        }

        CommonParams.getInstance().addParams(params);

        Logger.d("CLNotify", "reportNotifyStatus params = " + new JSONObject(params).toString());

        request(MobileClientManager.Method.POST, new NetworkHostProvider(),
                "ladon_realize", params);

        Logger.d("CLNotify", "reportNotifyStatus ok");

        return true;
    }
}
