package funu;

/**
 * Adds nothing to BaseView and only gives callbacks a distinct type.
 */
public interface PlaceCallback extends BaseView {
}
