/*
 * Forwards host lifecycle callbacks to a presenter held by PresenterHolder, which gets it from the
 * given factory. onCreate first runs onPresenterCreate, then attaches the view and forwards the
 * call. Every callback returns early while getPresenter is null, so a callback that arrives before
 * the presenter exists is dropped. onDestroy tears down in a fixed order: onDestroy, then destroy,
 * then detach.
 */
package funu;

import android.content.Intent;
import android.os.Bundle;

public class PresenterLifecycleDelegate<V extends BaseView, P extends Presenter<V> & LifecycleListener> extends PresenterHolder<V, P>
        implements LifecycleListener {

    public PresenterLifecycleDelegate(PresenterFactory<V, P> factory) {
        super(factory);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onPostCreate(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This must come before the null check, because the presenter is produced here; otherwise
        // every later callback would find null.
        onPresenterCreate();

        if (getPresenter() == null){
            return;
        }
        // The view is attached before onCreate is forwarded, so the presenter can already reach
        // its view in onCreate.
        getPresenter().attach(getView());

        getPresenter().onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onDestroy();
        getPresenter().destroy();
        // Detaching last keeps the view attached while onDestroy and destroy run.
        getPresenter().detach();
    }

    @Override
    public void onPause() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onPause();
    }

    @Override
    public void onPostResume() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onPostResume();
    }

    @Override
    public void onRestart() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onRestart();
    }

    @Override
    public void onResume() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        if (getPresenter() == null){
            return;
        }
        getPresenter().onStop();
    }
}
