/*
 * Listener for activity results, typed as a view bound to a ResultPresenter.
 */
package funu;

import android.content.Intent;

public interface ActivityResultListener extends MvpView<ResultPresenter> {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
