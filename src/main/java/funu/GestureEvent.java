package funu;

/**
 * One gesture on the player's touch layer. type: 0 a tap, 1 a double tap, 4 a drag across the
 * video, -1 a drag up or down. value: how far the drag went, in percent of the layer's width
 * (rightward positive) or height (upward positive).
 */
public class GestureEvent {
    public int type;
    public int value;
}
