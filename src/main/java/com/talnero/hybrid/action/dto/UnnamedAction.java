package com.talnero.hybrid.action.dto;

import android.content.Context;

import funu.ActionResponder;
import funu.HybridAction;

import java.util.Map;

/**
 * The base registry's entries whose JS name and work no line of the files gives (no class,
 * listener or piece names or does them): the registry builds and registers each, so each is here
 * with only what the registry calls. None has a name, so no page's call reaches one.
 */
abstract class UnnamedAction implements HybridAction {

    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map params,
                               ActionResponder responder) {
        return "";
    }

    @Override
    public String name() {
        return null;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}

class GeneralAction extends UnnamedAction {
    GeneralAction(ActionRegistry registry) {
    }
}

class CommonAction extends UnnamedAction {
    CommonAction(ActionRegistry registry) {
    }
}

class EventNotifyAction extends UnnamedAction {
    EventNotifyAction(ActionRegistry registry) {
    }
}

class ExtraEventAction extends UnnamedAction {
    ExtraEventAction(ActionRegistry registry) {
    }
}

class OnlineApiAction extends UnnamedAction {
    OnlineApiAction(ActionRegistry registry) {
    }
}

class InternalAction extends UnnamedAction {
    InternalAction(ActionRegistry registry) {
    }
}

class ShowDialogAction extends UnnamedAction {
    ShowDialogAction(ActionRegistry registry) {
    }
}

class UiControlAction extends UnnamedAction {
    UiControlAction(ActionRegistry registry) {
    }
}

class WriteFileAction extends UnnamedAction {
    WriteFileAction(ActionRegistry registry) {
    }
}

class ReadFileAction extends UnnamedAction {
    ReadFileAction(ActionRegistry registry) {
    }
}

class ReadJsonFileAction extends UnnamedAction {
    ReadJsonFileAction(ActionRegistry registry) {
    }
}

class CopyFileAction extends UnnamedAction {
    CopyFileAction(ActionRegistry registry) {
    }
}

class PublishAction extends UnnamedAction {
    PublishAction(ActionRegistry registry) {
    }
}

class ShareAction extends UnnamedAction {
    ShareAction(ActionRegistry registry) {
    }
}

class DownloadAction extends UnnamedAction {
    DownloadAction(ActionRegistry registry) {
    }
}

class UiExtraAction extends UnnamedAction {
    UiExtraAction(ActionRegistry registry) {
    }
}

class UiStateAction extends UnnamedAction {
    UiStateAction(ActionRegistry registry) {
    }
}

class UiLayoutAction extends UnnamedAction {
    UiLayoutAction(ActionRegistry registry) {
    }
}

class UiMenuAction extends UnnamedAction {
    UiMenuAction(ActionRegistry registry) {
    }
}

class AppAction extends UnnamedAction {
    AppAction(ActionRegistry registry) {
    }
}

class SdApiAction extends UnnamedAction {
    SdApiAction(ActionRegistry registry) {
    }
}

class SessionAction extends UnnamedAction {
    SessionAction(ActionRegistry registry) {
    }
}

class SessionStateAction extends UnnamedAction {
    SessionStateAction(ActionRegistry registry) {
    }
}

class AuxiliaryAction extends UnnamedAction {
    AuxiliaryAction(ActionRegistry registry) {
    }
}

class SupplementaryAction extends UnnamedAction {
    SupplementaryAction(ActionRegistry registry) {
    }
}
