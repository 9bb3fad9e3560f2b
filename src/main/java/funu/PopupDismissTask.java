package funu;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdSlotIds;
import com.talnero.ads.utils.AdListCleaner;

/**
 * Once the main screen's popup ad closes, loads the popup layer's next ad into the cache, as the
 * layers do after a show.
 */
final class PopupDismissTask extends TaskBase.Task2 {
    final AdPopupListener owner;

    PopupDismissTask(AdPopupListener owner) {
        super("popup_dismiss");
        this.owner = owner;
    }

    @Override
    public void execute() {
        AdLayerManager.preload(AdListCleaner.createAdInfo(AdSlotIds.popupId), true, null);
    }
}
