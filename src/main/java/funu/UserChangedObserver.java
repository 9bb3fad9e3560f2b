package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.video.stagger.model.HomeStateModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered pages that the signed-in user changed (a visitor login replaced the
 * account): each posts the change to its activity's login state, which the person center's header
 * follows.
 */
public class UserChangedObserver {
    private static final List<UserChangedObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    private final FragmentActivity activity;

    public UserChangedObserver(FragmentActivity activity) {
        this.activity = activity;
    }

    public void register() {
        if (!OBSERVERS.contains(this)) {
            OBSERVERS.add(this);
        }
    }

    public void unregister() {
        OBSERVERS.remove(this);
    }

    public static void notifyChanged() {
        for (UserChangedObserver observer : OBSERVERS) {
            if (observer.activity != null) {
                HomeStateModel.get(observer.activity).loginState().postValue(true);
            }
        }
    }
}
