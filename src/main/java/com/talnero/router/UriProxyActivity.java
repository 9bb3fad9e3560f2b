package com.talnero.router;

import android.app.Activity;
import android.os.Bundle;

import funu.NavigationManager;

/**
 * Opens the page that its intent's path names, through the app's router, with the intent's
 * extras (a notification's tap), then closes.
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
        finish();
    }
}
