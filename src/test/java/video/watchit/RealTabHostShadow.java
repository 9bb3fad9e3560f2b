package video.watchit;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list of its own and adds each tab's
 * indicator to the host itself instead of to its TabWidget. Named in robolectric.properties, this
 * shadow and its tab spec's take their places and shadow nothing, so TabHost's own code runs as
 * on a phone.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
