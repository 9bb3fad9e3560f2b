/*
 * Declares two ways to get a presenter for view type V.
 */
package funu;

public interface PresenterFactory<V extends BaseView, P extends Presenter<V>> {

    P getPresenter();

    P onPresenterCreate();

}
