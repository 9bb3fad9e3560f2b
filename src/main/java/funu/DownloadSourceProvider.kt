/*
 * Player settings store that resolves per-video strings through SettingsHolder and keeps playback
 * positions in the play history under Module.Content.
 */
package funu

import com.talnero.component.history.data.Module
import com.talnero.listplayer.PlayHistoryHelper
import com.talnero.siplayer.SettingsStore

class DownloadSourceProvider internal constructor() : SettingsStore {
    override fun getString(videoId: String): String? = SettingsHolder.getInstance().resolve(videoId)

    override fun getLong(videoId: String, isLocal: Boolean) =
        PlayHistoryHelper.getPosition(Module.Content, videoId)

    /**
     * isLocal and isFinished are ignored, so every position is stored by video id alone, the same
     * key getLong reads.
     */
    override fun putLong(videoId: String, isLocal: Boolean, position: Long, isFinished: Boolean) {
        PlayHistoryHelper.savePosition(Module.Content, videoId, position)
    }
}
