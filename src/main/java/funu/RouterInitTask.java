/*
 * Background AsyncTask that runs the router library call, then the UriRouter's preload, and
 * returns null.
 */
package funu;

import android.os.AsyncTask;

class RouterInitTask extends AsyncTask<Void, Void, Void> {
    final UriRouter delegate;

    @Override
    protected Void doInBackground(Void... voids) {
        com.sankuai.waimai.router.b.c();
        delegate.preload();
        return null;
    }

    RouterInitTask(UriRouter uriRouter) {
        this.delegate = uriRouter;
    }
}
