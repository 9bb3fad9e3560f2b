/*
 * Keeps the web-callable actions for a page in a map keyed by name, so getAction can find the one
 * the page asks for. Every action field is built once with this registry as its owner. registerAll
 * offers every field to registerAction, which stores an action only if load is true or the
 * action's isAsync matches the channel flag given to the constructor. Actions keep the back
 * reference so they can read the registry, for example its context or its level.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.os.Handler;

import funu.HybridAction;
import funu.HybridHost;

import java.util.HashMap;

public class ActionRegistry {

    /**
     * EntryLoginAction reads this directly and casts it to BaseHybridActivity, so a host that
     * serves login must pass that kind of activity.
     */
    protected Context context;
    /**
     * Channel flag: when load is false, registerAction admits an action only if its isAsync()
     * equals this value.
     */
    protected boolean flag;
    /**
     * Keyed by each action's name(). Two actions that report the same name share one slot, and the
     * one registered later replaces the earlier one.
     */
    protected HashMap<String, HybridAction> actions;

    /**
     * Field initializers run before the constructor body, so context is still null while these
     * actions are built; an action constructor that read registry.context would see null.
     */
    private final HybridAction generalAction = new GeneralAction(this);
    private final HybridAction commonAction = new CommonAction(this);

    private final HybridAction eventNotifyAction = new EventNotifyAction(this);

    private final HybridAction extraEventAction = new ExtraEventAction(this);

    private final HybridAction onlineApiAction = new OnlineApiAction(this);

    private final HybridAction internalAction = new InternalAction(this);

    private final HybridAction entryLoginAction = new EntryLoginAction(this);
    private final HybridAction goBackAction = new GoBackAction(this);
    private HybridAction closeAction = new CloseAction(this);
    private HybridAction setStatusBarAction = new SetStatusBarAction(this);

    private HybridAction showDialogAction = new ShowDialogAction(this);
    private HybridAction showToastAction = new ShowToastAction(this);
    private HybridAction uiControlAction = new UiControlAction(this);
    private final HybridAction localApiAction = new CopyToClipboardAction(this);

    private final HybridAction writeFileAction = new WriteFileAction(this);
    private final HybridAction readFileAction = new ReadFileAction(this);
    private final HybridAction readJsonFileAction = new ReadJsonFileAction(this);
    private final HybridAction copyFileAction = new CopyFileAction(this);
    private final HybridAction publishAction = new PublishAction(this);
    private final HybridAction shareAction = new ShareAction(this);
    private final HybridAction downloadAction = new DownloadAction(this);

    private final HybridAction isApkAvailableAction = new IsApkAvailableAction(this);
    private final HybridAction networkAction = new NetworkAction(this);
    private final HybridAction popupMenuAction = new ActionPopupMenu(this);
    private final HybridAction photoShareAction = new PhotoShareAction(this);

    private HybridAction uiExtraAction = new UiExtraAction(this);
    private HybridAction uiStateAction = new UiStateAction(this);
    private HybridAction uiLayoutAction = new UiLayoutAction(this);
    private HybridAction uiMenuAction = new UiMenuAction(this);

    private final HybridAction appAction = new AppAction(this);

    private final HybridAction sdApiAction = new SdApiAction(this);

    private final HybridAction sessionAction = new SessionAction(this);

    private final HybridAction sessionStateAction = new SessionStateAction(this);

    private final HybridAction auxiliaryAction = new AuxiliaryAction(this);

    private final HybridAction supplementaryAction = new SupplementaryAction(this);
    Handler handler;
    HybridHost.Listener listener;

    public ActionRegistry(Context context, boolean isChannel) {
        this.context = context;
        flag = isChannel;
        actions = new HashMap<String, HybridAction>();
    }

    /**
     * Passes every action field to registerAction in a fixed order, with the same load flag for
     * each. Calling it twice puts the same instances again, so repeats change nothing unless
     * clearActions ran in between.
     */
    public void registerAll(boolean load) {
        registerAction(generalAction, load);
        registerAction(commonAction, load);
        registerAction(eventNotifyAction, load);
        registerAction(onlineApiAction, load);

        registerAction(entryLoginAction, load);
        registerAction(goBackAction, load);
        registerAction(closeAction, load);
        registerAction(setStatusBarAction, load);

        registerAction(showDialogAction, load);
        registerAction(showToastAction, load);
        registerAction(uiControlAction, load);
        registerAction(uiExtraAction, load);
        registerAction(uiStateAction, load);
        registerAction(uiLayoutAction, load);
        registerAction(uiMenuAction, load);
        registerAction(localApiAction, load);
        registerAction(internalAction, load);

        registerAction(writeFileAction, load);
        registerAction(readFileAction, load);
        registerAction(readJsonFileAction, load);
        registerAction(copyFileAction, load);
        registerAction(publishAction, load);

        registerAction(shareAction, load);

        registerAction(downloadAction, load);

        registerAction(isApkAvailableAction, load);
        registerAction(networkAction, load);
        registerAction(popupMenuAction, load);
        registerAction(photoShareAction, load);

        registerAction(appAction, load);

        registerAction(sdApiAction, load);

        registerAction(sessionAction, load);
        registerAction(extraEventAction, load);

        registerAction(sessionStateAction, load);

        registerAction(auxiliaryAction, load);

        registerAction(supplementaryAction, load);
    }

    /**
     * After this, getAction returns null for every name until registerAll or registerAction runs
     * again.
     */
    public void clearActions() {
        actions.clear();
    }

    /**
     * Example: with flag false and load false, CloseAction (isAsync false) is stored under
     * "close", while an action whose isAsync is true is skipped. With load true, both are stored.
     */
    public void registerAction(HybridAction action, boolean load) {
        if ((load || action.isAsync() == flag)) {
            actions.put(action.name(), action);
        }
    }

    /**
     * Returns null for a name that was never registered, including names the channel check
     * filtered out.
     */
    public HybridAction getAction(String action) {
        return actions.get(action);
    }

    // This base registry has no level of its own; calling it throws.
    public int getLevel() {
        // Throwing null raises a NullPointerException, which reaches whoever called an action's
        // getLevel that delegates here.
        throw null;
    }
}
