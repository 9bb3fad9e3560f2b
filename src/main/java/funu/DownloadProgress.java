/*
 * Mutable record of a byte range from start to end and how much of it is complete, convertible to
 * and from JSON with the keys start, end and complete.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadProgress {

	long start, end, complete;

	public DownloadProgress(long start, long end, long complete)
	{
		this.start = start;
		this.end = end;
		this.complete = complete;
	}
	
	public long getComplete() {
		return this.complete;
	}
	
	public long getEnd() {
		return this.end;
	}
	
	public long getStart() {
		return this.start;
	}
	
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("start", start);
		json.put("end", end);
		json.put("complete", complete);
		return json;
	}

	public void setComplete(long complete) {
		this.complete = complete;
	}

	public DownloadProgress(JSONObject json)
	{
		// A missing key falls back to 0, so an empty object gives start 0, end 0 and complete 0.
		this.start = json.optLong("start", 0);
		this.end = json.optLong("end", 0);
		this.complete = json.optLong("complete", 0);
	}
}
