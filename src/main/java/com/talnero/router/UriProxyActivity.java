package com.talnero.router;

import android.app.Activity;
import android.os.Bundle;

import funu.NavigationManager;
import funu.OngoingNotifyRouter;

/**
 * Opens the page that its intent's path names, through the app's router, with the intent's
 * extras (a notification's tap), then closes. A personalized notification's tap, which carries
 * its "report_status", is also handed on as a click through the router's notify service.
 */
public class UriProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            NavigationManager.getInstance().build(getIntent().getData())
                    .addExtras(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras())
                    .launch(this);
        }
        if (getIntent().hasExtra("report_status")) {
            OngoingNotifyRouter.handleClickOrCancel(getApplicationContext(), getIntent());
        }
        finish();
    }
}
