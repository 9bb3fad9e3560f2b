package funu;

/**
 * Whether the page can tint the real status bar (see {@link StatusBarHelper#isImmersiveSupported}).
 */
public class ImmersiveSupport {
    public static boolean isSupported() {
        return StatusBarHelper.isImmersiveSupported();
    }
}
