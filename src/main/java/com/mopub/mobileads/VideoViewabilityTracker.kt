/*
 * A VAST tracker that also carries a viewable playtime in milliseconds and a viewable percentage,
 * which Gson writes as playtime_ms and percent_viewable. The nested Builder takes content and both
 * values up front, lets isRepeatable and messageType be changed by chained calls, and build passes
 * all five to the constructor.
 */
package com.mopub.mobileads

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class VideoViewabilityTracker(
    viewablePlaytimeMS: Int,
    percentViewable: Int,
    content: String,
    messageType: VastTracker.MessageType,
    isRepeatable: Boolean
) : VastTracker(content, messageType, isRepeatable) {

    @Expose @SerializedName("playtime_ms")
    val viewablePlaytimeMS: Int = viewablePlaytimeMS

    @Expose @SerializedName("percent_viewable")
    val percentViewable: Int = percentViewable

    companion object

    /**
     * As a data class, its equals, hashCode and copy cover only content and the two numbers, not
     * the repeat flag or message type set later.
     */
    data class Builder(private val content: String, 
                       val viewablePlaytimeMS: Int,
                       val percentViewable: Int) {
        
        /**
         * Defaults are not repeatable and TRACKING_URL, unless the setters below are called before
         * build.
         */
        private var isRepeatable: Boolean = false

        private var messageType: VastTracker.MessageType = VastTracker.MessageType.TRACKING_URL

        fun isRepeatable(isRepeatable: Boolean): Builder {
            this.isRepeatable = isRepeatable
            return this
        }

        fun messageType(messageType: VastTracker.MessageType): Builder {
            this.messageType = messageType
            return this
        }

        fun build(): VideoViewabilityTracker {
            return VideoViewabilityTracker(viewablePlaytimeMS, percentViewable, content, messageType, isRepeatable)
        }
    }
}
