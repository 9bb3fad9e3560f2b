/*
 * Click handler for the error view's reload action, which hides the view, shows a toast and then
 * triggers a retry.
 */
package funu;

import android.view.View;

import com.talnero.core.utils.ui.ToastUtils;

import video.watchit.R;

class ReloadClickListener implements View.OnClickListener {
    final ErrorView2 host;

    ReloadClickListener(ErrorView2 errorView2) {
        this.host = errorView2;
    }

    @Override  // android.view.View.OnClickListener
    public void onClick(View v) {
        // The view is hidden before the retry starts, so a retry that fails can show it again.
        this.host.hide();
        ToastUtils.show(R.string.agg, 0);
        this.host.retryListener.onRetry();
    }
}
