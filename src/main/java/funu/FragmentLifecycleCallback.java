package funu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The fragment lifecycle callbacks that a fragment hands on to its presenter holder.
 */
public interface FragmentLifecycleCallback {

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
