package funu;

/**
 * The width of the detail page's portrait view from the screen's size: its shorter side, however
 * the screen is turned now.
 */
public class ViewportCalculator {
    public static int compute(int screenWidth, int screenHeight) {
        return Math.min(screenWidth, screenHeight);
    }
}
