/*
 * Decides whether an ad card's call-to-action button may be changed for a portal. A type of -1, or
 * a portal missing from the enabled list, rules it out; otherwise types up to 1 follow the
 * single-button switch and higher types the multi-button switch. Each public method repeats the
 * same checks, so any can be called alone.
 */
package funu;

public class SupportButtonHelper {
    public static boolean isButtonChangeSupported(String contextPortal, int cardCallToActionType) {
        AppLogger.log("SharemobPresenterHelper", "supportButtonChange contextPortal : " + contextPortal);
        if (cardCallToActionType == -1) {
            return false;
        }
        if (!isPortalEnabled(contextPortal)) {
            return false;
        }
        // The ranges don't overlap: types 0 and 1 check only the single switch and type 2 only the
        // multi switch, while -5 also counts as single.
        return isSingleButtonSupported(contextPortal, cardCallToActionType)
                || isMultiButtonSupported(contextPortal, cardCallToActionType);
    }

    public static boolean isMultiButtonSupported(String contextPortal, int cardCallToActionType) {
        if (cardCallToActionType == -1) {
            return false;
        }
        if (!isPortalEnabled(contextPortal)) {
            return false;
        }
        return ButtonChangeConfig.isMultiButtonEnabled() && cardCallToActionType > 1;
    }

    public static boolean isSingleButtonSupported(String contextPortal, int cardCallToActionType) {
        if (cardCallToActionType == -1) {
            return false;
        }
        if (!isPortalEnabled(contextPortal)) {
            return false;
        }
        return ButtonChangeConfig.isSingleButtonEnabled() && cardCallToActionType <= 1;
    }

    private static boolean isPortalEnabled(String contextPortal) {
        try {
            // Any exception while reading the portal list, such as a null list, counts as not
            // enabled.
            return ButtonChangeConfig.getEnabledPortals().contains(contextPortal);
        } catch (Exception ex) {
            return false;
        }
    }
}
