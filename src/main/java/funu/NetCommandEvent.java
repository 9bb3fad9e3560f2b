/*
 * Record of a command event's outcome and timing, serialized to JSON by toString. The constructors
 * take a command id and status, plus either a CcmEvent or explicit values. Every constructor with
 * arguments stamps eventTime with the NetClock server time. The constructors that take a detail
 * pass it through buildDetail, which appends a description of the current network.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ccm.base.CcmEvent;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.net.NetClock;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.NetworkInfoFormatter;

import org.json.JSONObject;

public class NetCommandEvent {
    public String cmdId;
    public long duration;
    public long eventTime;
    public String status;
    public String detail;
    public String metadata;
    public String source;
    public boolean isSuccess;
    public long elapsedTag;
    public String extra;
    public boolean needRetry;

    public NetCommandEvent() {}

    /**
     * Here is how the detail string is combined. With detail "timeout" and netInfo "WIFI", the
     * result is "timeout|WIFI". With no detail text, the result is just "WIFI". When netInfo is
     * blank, the detail is kept as given.
     */
    private void buildDetail(String detail) {
        String netInfo = null;
        try {
            // If getting or formatting the network info throws, netInfo stays null and the given
            // detail is used.
            netInfo = NetworkInfoFormatter.format(NetUtils.getNetworkInfo(AppContext.getContext()));
        } catch (Exception e) {
            // nothing to do
        }

        if (CountFormatter.isBlank(netInfo)) {
            this.detail = detail;
        } else if (CountFormatter.hasText(detail)) {
            this.detail = detail + "|" + netInfo;
        } else {
            this.detail = netInfo;
        }
    }

    /**
     * The JSON holds only the cmd_id, status, detail, duration and event_time fields, with
     * metadata added only when non-empty. Android's JSONObject.put with a null value removes the
     * key, so null status or detail is left out. Any failure yields "".
     */
    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd_id", cmdId);
            json.put("status", status);
            json.put("detail", detail);
            json.put("duration", duration);
            json.put("event_time", eventTime);
            if (!TextUtils.isEmpty(metadata)) {
                json.put("metadata", metadata);
            }
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public NetCommandEvent(CcmEvent event, String status, String detail) {
        this.cmdId = event.getCmdId();
        this.status = status;
        // The duration is measured against System.currentTimeMillis, so getStartTime must use the
        // same clock; for example, a start of 1000 and a now of 1350 give 350.
        this.duration = System.currentTimeMillis() - event.getStartTime();
        this.eventTime = NetClock.getInstance().getServerTime();
        this.metadata = event.getMetadata();
        this.source = event.getSource();
        buildDetail(detail);
    }

    public NetCommandEvent(String cmdId, String status, String detail, long duration) {
        this.cmdId = cmdId;
        this.status = status;
        this.duration = duration;
        this.eventTime = NetClock.getInstance().getServerTime();
        buildDetail(detail);
    }

    /**
     * This constructor takes no detail and no duration, so detail stays null and duration stays 0.
     */
    public NetCommandEvent(String cmdId, String status, String metadata) {
        this.cmdId = cmdId;
        this.status = status;
        this.eventTime = NetClock.getInstance().getServerTime();
        this.metadata = metadata;
    }

    public NetCommandEvent(CcmEvent event, String status, String detail, long duration) {
        // It delegates for the timing and detail, then fills in the metadata and source, which the
        // delegated constructor leaves null.
        this(event.getCmdId(), status, detail, duration);
        this.metadata = event.getMetadata();
        this.source = event.getSource();
    }
}
