package funu;

import android.content.Intent;
import android.os.Bundle;

/**
 * Callbacks named after Activity lifecycle steps, plus onPostCreate, which also takes a Bundle.
 */
public interface LifecycleListener {

    void onPostResume();

    void onActivityResult(int i, int i2, Intent intent);

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();

    void onRestart();

    void onSaveInstanceState(Bundle bundle);

    void onCreate(Bundle bundle);

    void onStart();

    void onPostCreate(Bundle bundle);
}
