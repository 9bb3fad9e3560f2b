/*
 * Holds home-screen state shared between components: LiveData for play-guide dismissal, login
 * state, unread message count, history item updates, a global tip and menu-dialog hiding, plus a
 * plain first-screen flag. Both get methods go through ViewModelProvider, so callers passing the
 * same activity share one instance, while a fragment gets its own. Callers read and write the
 * LiveData directly through the accessors.
 */
package com.talnero.video.stagger.model;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talnero.tip.Tip;

public class HomeStateModel extends ViewModel {
    private final MutableLiveData<Boolean> dismissPlayGuide;
    private final MutableLiveData<Pair<Boolean, Tip>> globalTipState;
    private final MutableLiveData<Boolean> hideMenuDialog;
    private final MutableLiveData<Boolean> historyItemUpdate;
    /**
     * Not LiveData, so changes notify nobody; the constructor starts it at true.
     */
    private boolean isFirstScreen;
    private final MutableLiveData<Boolean> loginState;
    private final MutableLiveData<Integer> unReadMessageCount;

    public static HomeStateModel get(FragmentActivity fragmentActivity) {
        return new ViewModelProvider(fragmentActivity).get(HomeStateModel.class);
    }

    public static HomeStateModel get(Fragment fragment) {
        return new ViewModelProvider(fragment).get(HomeStateModel.class);
    }

    /**
     * The Boolean streams start at false, while unReadMessageCount and globalTipState start at
     * null, so their observers must handle a null value.
     */
    public HomeStateModel() {
        Boolean bool = Boolean.FALSE;
        this.dismissPlayGuide = new MutableLiveData<>(bool);
        this.isFirstScreen = true;
        this.loginState = new MutableLiveData<>(bool);
        this.unReadMessageCount = new MutableLiveData<>(null);
        this.historyItemUpdate = new MutableLiveData<>(bool);
        this.globalTipState = new MutableLiveData<>(null);
        this.hideMenuDialog = new MutableLiveData<>(bool);
    }

    public MutableLiveData<Boolean> dismissPlayGuide() {
        return this.dismissPlayGuide;
    }

    public boolean isFirstScreen() {
        return this.isFirstScreen;
    }

    public void setFirstScreen(boolean isFirstScreen) {
        this.isFirstScreen = isFirstScreen;
    }

    public MutableLiveData<Boolean> loginState() {
        return this.loginState;
    }

    public MutableLiveData<Integer> unReadMessageCount() {
        return this.unReadMessageCount;
    }

    public MutableLiveData<Boolean> historyUpdate() {
        return this.historyItemUpdate;
    }

    public MutableLiveData<Pair<Boolean, Tip>> globalTipState() {
        return this.globalTipState;
    }

    public MutableLiveData<Boolean> hideMenuDialog() {
        return this.hideMenuDialog;
    }
}
