/*
 * Report whose JSON is the base report's JSON with code, perfCounts and perfLatencies added.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport extends BaseReport {
    public int code;
    /**
     * Both perf fields start at -1 and are written to the JSON unchanged if never set.
     */
    public long perfCounts = -1;
    public long perfLatencies = -1;

    public static ErrorReport create() {
        return new ErrorReport();
    }

    @Override
    public JSONObject toJson() {
        try {
            // A null base JSON, or a JSONException while adding fields, makes the result null.
            JSONObject ret = super.toJson();
            if (ret == null) {
                return null;
            }
            ret.put("code", this.code);
            ret.put("perfCounts", this.perfCounts);
            ret.put("perfLatencies", this.perfLatencies);
            return ret;
        } catch (JSONException ex) {
            ExceptionLogger.log(ex);
            return null;
        }
    }

    @Override
    public String getTag() {
        return super.getTag();
    }
}
