/*
 * Adapts the player's progress provider to play history. Key resolution goes to the shared
 * SettingsHolder, and positions are read from and saved to the Content module of
 * PlayHistoryHelper.
 */
package funu;

import com.talnero.component.history.data.Module;
import com.talnero.listplayer.PlayHistoryHelper;

class PlayerHistoryCallback implements com.talnero.siplayer.PlayProgressProvider {
    final BaseVideoPresenter owner;

    PlayerHistoryCallback(BaseVideoPresenter playerHost) {
        owner = playerHost;
    }

    @Override
    public String resolve(String key) {
        return SettingsHolder.getInstance().resolve(key);
    }

    @Override
    public long getPosition(String key, boolean z) {
        return PlayHistoryHelper.getPosition(Module.Content, key);
    }

    @Override
    public void savePosition(String key, boolean boolValue, long j, boolean z) {
        // Saves only when boolValue is false; when it is true, the position is not stored.
        if (!boolValue) {
            PlayHistoryHelper.savePosition(Module.Content, key, j);
        }
    }
}
