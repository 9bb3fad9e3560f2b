/*
 * Builds one live-stream stats record as a map of qzav_* keys, combining session values read from
 * PlaybackInfo with player metrics passed in by the caller. Player and stream details go into a
 * nested qzav_extras object, while state, timing, rebuffer and delay values sit at the top level.
 * mediaDataVersion selects how nested and array values are encoded. With values other than 0 or 1,
 * qzav_extras, qzav_item, qzav_rebuffering_array and qzav_rtc_playback_delay are left out. A null
 * PlaybackInfo gives an empty map.
 */
package tv.danmaku.ijk.media.player.stats;

import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.PlaybackInfo;

public class LiveStreamStats {

    public static HashMap<String, Object> createLiveStatsInfo(PlaybackInfo playbackInfo, String player_version,
                                                              String videoDecoder, String audioDecoder, int bitrate,
                                                              int fps, int mediaPlayRenderFps, long tcpSpeed,
                                                              long videoCached, long playedDuration, long rtcThroughput, int mediaDataVersion) {
        HashMap<String, Object> object = new HashMap<>();
        if (playbackInfo == null) {
            return object;
        }

        // Any exception here is swallowed. The map then lacks qzav_extras, but the top-level keys
        // after the block are still added.
        try {
            // The millisecond offset divided by 60000 gives whole minutes, then dividing by 60 and
            // casting truncates toward zero to hours. UTC+5:30 gives 19800000 ms, 330 minutes and
            // 5.5 hours, reported as "5"; UTC-3:30 gives "-3".
            float offset = (TimeZone.getDefault().getOffset(System.currentTimeMillis())) / (1000 * 60);
            String audienceTimezone = String.valueOf((int) (offset / 60));
            JSONObject extraObject = new JSONObject();
            extraObject.put("qzav_player_type", "ijkplayer");
            extraObject.put("qzav_version_tag", player_version);
            extraObject.put("qzav_video_codec", videoDecoder);
            extraObject.put("qzav_audio_codec", audioDecoder);
            extraObject.put("qzav_bitrate", Integer.toString(bitrate));
            extraObject.put("qzav_fps", Integer.toString(fps));
            extraObject.put("qzav_render_fps", Integer.toString(mediaPlayRenderFps));
            extraObject.put("qzav_tcp_speed", Long.toString(tcpSpeed));
            extraObject.put("qzav_publisher_timezone", Integer.toString(playbackInfo.getLivePublisherTimezone()));
            extraObject.put("qzav_audience_timezone", audienceTimezone);
            extraObject.put("qzav_rtc_throughput", Long.toString(rtcThroughput));

            // data collection version: 0 reports strings, 1 reports JSON elements
            if (mediaDataVersion == 0) {
                extraObject.put("qzav_rtc_trans_delay", playbackInfo.getLiveTransDelayTimeArrays());
            } else if (1 == mediaDataVersion) {
                // Even in version 1 the transfer delays are stored as the text of a JSON array, so
                // inside extras the field is a string such as "[40,52]".
                extraObject.put("qzav_rtc_trans_delay", playbackInfo.getLiveTransDelayTimeJosnArray().toString());
            }
            if (mediaDataVersion == 0) {
                object.put("qzav_extras", extraObject.toString());
            } else if (1 == mediaDataVersion) {
                // Reparses the org.json text into a Gson JsonObject, so the map holds a JSON tree
                // rather than a string.
                object.put("qzav_extras", (new JsonParser().parse(extraObject.toString())).getAsJsonObject());
            }
        } catch (Exception e) {
        }

        if (mediaDataVersion == 0) {
            object.put("qzav_item", playbackInfo.getItemJsonStr());
        } else if (1 == mediaDataVersion) {
            if (playbackInfo.getItemInfoJson() != null) {
                object.put("qzav_item", (new JsonParser().parse(playbackInfo.getItemJsonStr())).getAsJsonObject());
            } else {
                // The key is kept with a null value, so version 1 records always contain
                // qzav_item.
                object.put("qzav_item", null);
            }
        }

        object.put("qzav_status", Integer.toString(playbackInfo.getCurrentState()));
        // A wait of 0 or less is reported as null rather than "0".
        object.put("qzav_first_frame_render", playbackInfo.getWaitDuration() > 0 ? Long.toString(playbackInfo.getWaitDuration()) : null);
        object.put("qzav_playing_duration", Long.toString(playedDuration));
        object.put("qzav_video_duration", Long.toString(videoCached));
        if (mediaDataVersion == 0) {
            object.put("qzav_rebuffering_array", playbackInfo.getReBufferingDurations());
        } else if (1 == mediaDataVersion) {
            object.put("qzav_rebuffering_array", playbackInfo.getReBufferingCounterJosnArray());
        }
        object.put("qzav_quality", Integer.toString(playbackInfo.getResolution()));
        object.put("qzav_error_msg", playbackInfo.getErrorMsg());
        // Both timestamps are "-1" when the first frame or the stop was never recorded.
        object.put("qzav_rtc_starttime", Long.toString(playbackInfo.getStartPlayingTs()));
        object.put("qzav_rtc_endtime", Long.toString(playbackInfo.getStopPlayingTs()));

        // data collection version: 0 reports strings, 1 reports JSON elements
        if (mediaDataVersion == 0) {
            object.put("qzav_rtc_playback_delay", playbackInfo.getLiveDelayTimeArrays());
        } else if (1 == mediaDataVersion) {
            object.put("qzav_rtc_playback_delay", playbackInfo.getLiveDelayTimeJosnArray());
        }
        return object;
    }
}
