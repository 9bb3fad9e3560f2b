package funu;

import org.json.JSONObject;

/**
 * The parsed VAST config of a VAST ad loader's answer, handled as its owner's config listener does.
 */
class VastParseCallback extends VastConfigListener {

    VastParseCallback(VastResponseHandler handler, JSONObject response) {
        super(new VastAdOwner(handler.adLoader), response);
    }
}
