package funu;

import androidx.fragment.app.FragmentActivity;

/**
 * The host of a web game page: the game's alerts show as a confirm dialog over its activity, on
 * the main thread.
 */
class GameContainer {
    final FragmentActivity activity;

    GameContainer(FragmentActivity activity) {
        this.activity = activity;
    }

    void alert(String message) {
        activity.runOnUiThread(new AlertRunnable(this, message));
    }
}
