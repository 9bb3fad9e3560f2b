/*
 * Shows the offline login page with two clickable views. One runs a visitor login through
 * VisitorLoginTask; the other resets the account and starts the regular login with the "fm_kicked"
 * portal. The LoginListenerAdapter is registered in onCreate and removed in onDestroy, and it
 * closes the page when a login succeeds. mCancelEnable blocks keys while a visitor login runs.
 * finish clears the OfflineLoginGuard flag so the page can be opened again.
 */
package com.talnero.login.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.talnero.base.activity.BaseActivity;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.rmi.AccountService;

import funu.GameNavigator;
import funu.LoginListener;
import funu.LoginManager;
import funu.TaskExecutor;
import funu.TipLayoutUtils;

import video.watchit.R;

public class LoginOfflineActivity extends BaseActivity implements View.OnClickListener {
    View mProgressContainer;
    /**
     * Starts true. loginWithVisitor clears it and VisitorLoginTask.callback sets it back; while it
     * is false, onKeyDown consumes every key.
     */
    boolean mCancelEnable;
    /**
     * The simple class name of the context that launched this page, read from the "portal" extra
     * and passed along with login tracking.
     */
    String mPortal;
    private final String TAG = "LoginOfflineActivity";
    private LoginListener mLoginListener = new LoginListenerAdapter(this);

    public LoginOfflineActivity() {
        mCancelEnable = true;
    }

    private void loginWithVisitor() {
        // Cleared before the task starts so that back, which also calls this method, cannot start
        // a second visitor login while one is running.
        mCancelEnable = false;
        mProgressContainer.setVisibility(View.VISIBLE);
        TaskExecutor.execute(new VisitorLoginTask(this));
    }

    @Override
    public String getFeatureId() {
        return "LOGIN";
    }

    public static void startOfflineActivity(Context context) {
        Intent intent = new Intent(context, LoginOfflineActivity.class);
        // The caller's simple class name becomes the portal that onCreate reads back into mPortal.
        intent.putExtra("portal", context.getClass().getSimpleName());
        context.startActivity(intent);
    }

    @Override // android.app.Activity
    public void finish() {
        super.finish();
        // Releasing the guard flag here covers both ways this page closes: a successful login
        // through the adapter and a visitor login through the task's callback.
        OfflineLoginGuard.getInstance().setLoginInProgress(false);
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (v.getId() == R.id.az1) {
            loginWithVisitor();
        } else if (v.getId() == R.id.az0) {
            // The account is reset before the regular login starts. If that login succeeds, the
            // adapter's onLoginSuccess closes this page.
            AccountService.getInstance().reset();
            LoginConfig.Builder builder = new LoginConfig.Builder();
            builder.setPortal("fm_kicked");
            LoginManager.login(this, builder.build());
            GameNavigator.trackLogin(this.mPortal, "login");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TipLayoutUtils.setStatusBarColor(this, R.color.u6);
        setContentView(R.layout.ws);
        this.mProgressContainer = findViewById(R.id.a9t);
        findViewById(R.id.az1).setOnClickListener(this);
        findViewById(R.id.az0).setOnClickListener(this);
        this.mPortal = getIntent().getStringExtra("portal");
        // Paired with removeLoginListener in onDestroy, so the adapter stops receiving events once
        // the page is destroyed.
        LoginManager.addLoginListener(this.mLoginListener);
    }

    @Override
    protected void onDestroy() {
        LoginManager.removeLoginListener(this.mLoginListener);
        super.onDestroy();
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled, so no key, back included, has any effect during
        // a visitor login.
        if (!this.mCancelEnable) {
            return true;
        }
        // Back runs the visitor login instead of leaving the page. Every other key returns false,
        // which reports it as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginWithVisitor();
            return true;
        }
        return false;
    }
}
