package funu;

import com.talnero.ads.sharemob.TrackType;

import java.util.List;

/**
 * A track to send: what it reports (its tag) and its tracking urls (its data).
 */
class TrackRequest {
    final TrackType tag;
    final List<String> data;

    TrackRequest(TrackType tag, List<String> data) {
        this.tag = tag;
        this.data = data;
    }
}
