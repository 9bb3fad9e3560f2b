package funu;

/**
 * Adds nothing to BaseView2 and only gives callbacks a distinct type.
 */
public interface PlaceCallback extends BaseView {
}
