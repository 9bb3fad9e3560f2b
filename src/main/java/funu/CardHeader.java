/*
 * Holds a card header's id, title and a fromParent flag, built empty, from a JSON object with an
 * optional default header, or directly from an id and title.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public class CardHeader {

	public String headerId = "";
	public String headerTitle = "";
	public boolean fromParent = false;

	public CardHeader() {

	}

	/**
	 * "h_id" is required, since getString throws JSONException when it is absent. A missing
	 * "h_title" takes the default's title, and any non-null default marks the header fromParent
	 * even when the JSON has its own title.
	 */
	public CardHeader(JSONObject headerObj, CardHeader defaultHeader)
			throws JSONException {

		headerId = headerObj.getString("h_id");
		if (headerObj.has("h_title")) {
			headerTitle = headerObj.getString("h_title");
		} else if (defaultHeader != null) {
			headerTitle = defaultHeader.headerTitle;
		}
		if (defaultHeader != null) {
			fromParent = true;
		}

	}

	public CardHeader(String id, String title) {
		headerId = id;
		headerTitle = title;
		fromParent = true;
	}
}
