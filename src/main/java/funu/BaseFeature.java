package funu;

/**
 * The interactor side of a presenter: a feature that supplies the data a presenter shows.
 */
public interface BaseFeature extends BaseListener {
}
