package funu;

import com.talnero.siplayer.PlayerComponent;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.PlayerRequest;
import com.talnero.siplayer.component.external.ControlComp;
import com.talnero.siplayer.component.external.OrientationComp;
import com.talnero.siplayer.component.external.PlayNextComp;
import com.talnero.siplayer.component.external.ProgressComp;
import com.talnero.siplayer.component.external.StateComp;
import com.talnero.siplayer.player.base.PlayerException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The UI layer over a PlayerContainerView: it hands the player's progress and state on to its
 * listeners, keeps the rotate mode and whether the controls show, and delivers requests to its
 * components by class (getComponent(cls).setType(..).setData(..).submit()).
 */
public class PlayerUiController implements PlayerRequest.Dispatcher {
    private final List<ProgressComp.Listener> progressListeners = new ArrayList<>();
    private final List<ControlComp.Listener> controlListeners = new ArrayList<>();
    private final List<OrientationComp.Listener> orientationListeners = new ArrayList<>();
    private final List<StateComp.Listener> stateListeners = new ArrayList<>();
    private final List<PlayNextComp.Listener> playNextListeners = new ArrayList<>();
    private final Map<Class<? extends PlayerComponent>, PlayerComponent> components = new HashMap<>();
    private PlayerContainerView player;
    private boolean nextEnabled = true;
    private boolean controllerShown;
    private OrientationComp.RotateMode rotateMode = OrientationComp.RotateMode.AUTO;
    private com.talnero.siplayer.component.external.PlayerComponent.Listener componentListener;

    public void attach(PlayerContainerView player) {
        this.player = player;
        player.addPlayerListener(new EmptyPlayerListener() {
            @Override
            public void onProgressUpdate(long position, long duration) {
                for (ProgressComp.Listener listener : new ArrayList<>(progressListeners)) {
                    listener.onProgressChanged(position, duration);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
                for (StateComp.Listener listener : new ArrayList<>(stateListeners)) {
                    listener.onUiStateChanged(playerState);
                }
            }
        });
    }

    /** Hands one listener to every component, in place of the one handed before; null clears it. */
    public void setComponentListener(com.talnero.siplayer.component.external.PlayerComponent.Listener listener) {
        if (componentListener != null) {
            progressListeners.remove(componentListener);
            controlListeners.remove(componentListener);
            orientationListeners.remove(componentListener);
            stateListeners.remove(componentListener);
        }
        componentListener = listener;
        if (listener != null) {
            addProgressListener(listener);
            addControlListener(listener);
            addOrientationListener(listener);
            addStateListener(listener);
        }
    }

    public PlayerContainerView getPlayer() {
        return player;
    }

    public void addComponent(PlayerComponent component) {
        components.put(component.getClass(), component);
    }

    public PlayerRequest getComponent(Class<? extends PlayerComponent> componentClass) {
        return new PlayerRequest(this, componentClass);
    }

    @Override
    public void dispatch(PlayerRequest request) {
        PlayerComponent component = components.get(request.getPlayerClass());
        if (component == null) {
            request.complete(false);
            return;
        }
        try {
            component.handleMessage(request.getType(), request.getData());
            request.complete(true);
        } catch (PlayerException e) {
            request.complete(false);
        }
    }

    public void addProgressListener(ProgressComp.Listener listener) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void addControlListener(ControlComp.Listener listener) {
        if (!controlListeners.contains(listener)) {
            controlListeners.add(listener);
        }
    }

    public void addOrientationListener(OrientationComp.Listener listener) {
        if (!orientationListeners.contains(listener)) {
            orientationListeners.add(listener);
        }
    }

    public void addStateListener(StateComp.Listener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void addPlayNextListener(PlayNextComp.Listener listener) {
        if (!playNextListeners.contains(listener)) {
            playNextListeners.add(listener);
        }
        PlayNextComp component = (PlayNextComp) components.get(PlayNextComp.class);
        if (component != null) {
            component.setListener(this::onCountdown);
        }
    }

    private void onCountdown(long secondsLeft) {
        for (PlayNextComp.Listener listener : new ArrayList<>(playNextListeners)) {
            listener.onCountdown(secondsLeft);
        }
    }

    public boolean isNextEnabled() {
        return nextEnabled;
    }

    public void setNextEnabled(boolean enabled) {
        nextEnabled = enabled;
    }

    /** A tap on play or pause: the player plays or pauses, and the control listeners hear it. */
    public void togglePlay() {
        if (player == null) {
            return;
        }
        boolean playing = player.getPlaybackState() == 40;
        if (playing) {
            player.pause();
        } else {
            player.start();
        }
        for (ControlComp.Listener listener : new ArrayList<>(controlListeners)) {
            listener.onPlayStateChanged(!playing, player.getCurrentPosition());
        }
    }

    public void setRotateMode(OrientationComp.RotateMode mode) {
        if (rotateMode == mode) {
            return;
        }
        rotateMode = mode;
        for (OrientationComp.Listener listener : new ArrayList<>(orientationListeners)) {
            listener.onRotateModeChanged(mode);
        }
    }

    public OrientationComp.RotateMode getRotateMode() {
        return rotateMode;
    }

    /** Shows or hides the controls; from says who asked (1: the back key in full screen). */
    public void showController(boolean show, int from) {
        controllerShown = show;
    }

    public boolean isControllerShown() {
        return controllerShown;
    }
}
