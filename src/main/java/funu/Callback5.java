package funu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A presenter bound to a fragment's view: PresenterFragment forwards each fragment lifecycle
 * callback to it.
 */
public interface Callback5<V extends BaseView> extends Presenter<V> {

    void onActivityCreated(Bundle savedInstanceState);

    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDestroyView();

    void onDetach();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onViewCreated(View view, Bundle savedInstanceState);

}
