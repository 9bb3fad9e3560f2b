package funu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.ExternalComponent;
import com.talnero.siplayer.menu.MenuController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layer over the player. Its content fades in when shown and out when hidden, and with
 * autoHide it hides again a while after it was shown. Its primary view (the full controls) and
 * secondary view (what stays while the controls are away, when showSecondary is set) swap the
 * same way. One animation runs at a time.
 */
public class OverlayView extends FrameLayout {
    static final long FADE_DURATION = 200;
    static final long AUTO_HIDE_DELAY = 3000;

    View contentView;
    View primaryView;
    View secondaryView;
    boolean animating;
    boolean autoHide = true;
    boolean showSecondary;
    /** Who hears of taps on the overlay's source name and action. */
    final List<ExternalComponent.Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable hideRunnable = new HideViewRunnable(this);
    private PlayerListener eventListener;

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void setVisible(boolean visible) {
        removeCallbacks(hideRunnable);
        if (contentView == null || animating) {
            return;
        }
        animating = true;
        ObjectAnimator fade = ObjectAnimator.ofFloat(contentView, "alpha", visible ? 0f : 1f, visible ? 1f : 0f);
        fade.setDuration(FADE_DURATION);
        fade.addListener(new FadeAnimatorListener(this, visible));
        fade.start();
        if (visible && autoHide) {
            postDelayed(hideRunnable, AUTO_HIDE_DELAY);
        }
    }

    boolean shouldShowSecondary() {
        return showSecondary;
    }

    /** What lays the layer over a player and brings it the player's events. */
    public void setEventListener(PlayerListener listener) {
        this.eventListener = listener;
    }

    /** Handed to a player's setStateComponent: the layer then hears the player's events. */
    public PlayerStateComponent getEventListener() {
        return eventListener;
    }

    /** An event of the player the layer lies over (such as 11013, a quality chosen); none by default. */
    public void onEvent(int operation, Object data) {
    }

    /** The menu that the layer's choices (such as the video's qualities) open in. */
    protected MenuController createMenuController(Context context) {
        return new MenuController(context);
    }

    /** The layer as a player's state layer: each event of the player goes to the layer's onEvent. */
    public static class PlayerListener implements PlayerStateComponent {
        final OverlayView overlay;

        public PlayerListener(OverlayView overlay) {
            this.overlay = overlay;
        }

        @Override
        public View getView() {
            return overlay;
        }

        @Override
        public void attach(VideoPlayerView player) {
        }

        @Override
        public void onPlayEvent(int event, Object extra) {
            overlay.onEvent(event, extra);
        }
    }
}
