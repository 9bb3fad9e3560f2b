/*
 * Forwards fragment lifecycle callbacks to the presenter held by PresenterHolder, skipping each
 * one when there is no presenter. onAttach first asks the holder to create the presenter, then
 * attaches the view before the presenter's own onAttach. onDetach and onDestroy run the
 * presenter's hook first and then detach or destroy it.
 */
package funu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class PresenterFragment<V extends BaseView, P extends Callback5<V>> extends
    PresenterHolder<V, P>
    implements FragmentLifecycleCallback {

  public PresenterFragment(PresenterFactory<V, P> p) {
    super(p);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onActivityCreated(savedInstanceState);
  }

  @Override public void onAttach(Context context) {
    // Creation runs before the null check, so the presenter from the factory can exist by the time
    // the view is attached.
    super.onPresenterCreate();
    if (getPresenter() == null) {
      return;
    }

    getPresenter().attach(getView());
    getPresenter().onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    if (getPresenter() == null) {
      return;
    }

    // The hook runs before destroy, so the presenter can still use its state in onDestroy.
    getPresenter().onDestroy();
    getPresenter().destroy();
  }

  @Override public void onDestroyView() {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onDestroyView();
  }

  @Override public void onDetach() {
    if (getPresenter() == null) {
      return;
    }

    // onDetach runs while the view is still attached; detach follows it.
    getPresenter().onDetach();
    getPresenter().detach();
  }

  @Override public void onPause() {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onPause();
  }

  @Override public void onResume() {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onResume();
  }

  @Override public void onStart() {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onStart();
  }

  @Override public void onStop() {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onStop();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    if (getPresenter() == null) {
      return;
    }

    getPresenter().onViewCreated(view, savedInstanceState);
  }

}
