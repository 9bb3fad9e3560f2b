package funu;

/**
 * The view types of the ad rows of the lists: one for plain lists, one for staggered grids.
 */
public final class AdViewTypes {
    private AdViewTypes() {
    }

    public static int getViewType(boolean stagger) {
        return ViewTypeRegistry.getViewType(stagger ? "ad_stagger" : "ad");
    }

    public static boolean isAdViewType(int viewType) {
        return viewType == getViewType(true) || viewType == getViewType(false);
    }
}
