package funu;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.component.external.PlayerUIComponent;

/**
 * The state layer of a player view that holds its UI components by key: a subclass adds them in
 * {@link #initComponents()}, which runs when the container is attached to its player; each
 * component's view lies over the video and each is attached to the player and hears its events.
 */
public abstract class BasePlayerContainer extends FrameLayout implements PlayerStateComponent {
    private final SparseArray<PlayerUIComponent> components = new SparseArray<>();
    private VideoPlayerView player;

    public BasePlayerContainer(Context context) {
        super(context);
    }

    public abstract void initComponents();

    public void addComponent(int key, PlayerUIComponent component) {
        PlayerUIComponent old = components.get(key);
        if (old != null) {
            old.detach();
            if (old instanceof View) {
                removeView((View) old);
            }
        }
        components.put(key, component);
        if (component instanceof View) {
            addView((View) component, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (player != null) {
            component.attach(player);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(VideoPlayerView player) {
        this.player = player;
        initComponents();
    }

    @Override
    public void onPlayEvent(int event, Object extra) {
        for (int i = 0; i < components.size(); i++) {
            components.valueAt(i).handlePlayEvent(event, extra);
        }
    }
}
