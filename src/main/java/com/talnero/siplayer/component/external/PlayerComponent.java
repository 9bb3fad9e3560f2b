package com.talnero.siplayer.component.external;

/** The player's UI components as one: their listener hears each of them. */
public interface PlayerComponent {
    /** Hears the progress, the controls, the orientation and the state components at once. */
    interface Listener extends ProgressComp.Listener, ControlComp.Listener, OrientationComp.Listener, StateComp.Listener {
    }
}
