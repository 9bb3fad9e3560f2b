package funu;

import com.talnero.siplayer.component.external.ControlComp;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.siplayer.component.external.PlayNextComp;
import com.talnero.siplayer.component.external.ProgressComp;
import com.talnero.siplayer.component.external.StateComp;
import com.talnero.siplayer.player.base.PlayerEvents;

/**
 * What a video presenter hears from its player and from the player's UI controller.
 */
public interface PlaybackListener extends PlayerEvents.Listener, ProgressComp.Listener, ControlComp.Listener,
        OrientationComp.Listener, StateComp.Listener, PlayNextComp.Listener {
}
