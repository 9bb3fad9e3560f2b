/*
 * Opens the author profile screen and hosts AuthorProfileFragment. The static starters pack
 * portal, referrer, account id and, optionally, the serialized account, the content tab and the
 * pve extras into an Intent. onCreate reads the same keys back and copies the first five into the
 * fragment's arguments. The extra key strings must match exactly between the starters, onCreate
 * and the Bundle. The fragment is added only on first creation.
 */
package com.talnero.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnero.UiExtensionsKt;
import com.talnero.base.swipeback.SwipeBackActivity;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.profile.formal.AuthorProfileFragment;

import video.watchit.R;

public class AuthorDetailActivity extends SwipeBackActivity {

    private String mPortal;
    private String mReferrer;
    private String mSubscriptionId;
    private String mSubscriptionKey;
    private String mContentTab;

    @Override
    protected boolean isStatusBarTintEnable() {
        return false;
    }

    /**
     * Does nothing when the account is null. A non-empty referrer on the account wins over the
     * argument. The whole account goes as JSON under "subscription", and pveCur is written to both
     * "pve_cur" and "pve_pre".
     */
    public static void startSubscription(Context context, String portal, String referrer, SZSubscriptionAccount subscription, String pveCur) {
        if (subscription == null) {
            return;
        }
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("referrer", !TextUtils.isEmpty(subscription.getReferrer()) ? subscription.getReferrer() : referrer);
        intent.putExtra("subscription_id", subscription.getId());
        intent.putExtra("subscription", AppContext.toJson(subscription));
        intent.putExtra("pve_cur", pveCur);
        intent.putExtra("pve_pre", pveCur);
        context.startActivity(intent);
    }

    /**
     * This id-only starter sends no serialized account, so the fragment gets null for
     * "subscription". A null or empty id cancels the launch.
     */
    public static void startSubscription(Context context, String portal, String referrer, String accountId, String pvePre) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("referrer", referrer);
        intent.putExtra("subscription_id", accountId);
        intent.putExtra("pve_pre", pvePre);
        context.startActivity(intent);
    }

    /**
     * Same as the id-only starter, plus "content_tab", which onCreate hands to the fragment
     * unchanged.
     */
    public static void startSubscriptionWithTab(Context context, String portal, String referrer, String accountId, String pvePre, String tab) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("referrer", referrer);
        intent.putExtra("subscription_id", accountId);
        intent.putExtra("content_tab", tab);
        intent.putExtra("pve_pre", pvePre);
        context.startActivity(intent);
    }
    
    @Override
    public String getFeatureId() {
        return "Subscription";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected boolean handleBackPressed() {
        // onBackPressed runs first, and the super result is still returned to the caller.
        onBackPressed();
        return super.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qq);
        // The fields are refilled from the launch Intent on every creation, including recreation
        // after a configuration change.
        Intent intent = getIntent();
        mPortal = intent.getStringExtra("portal");
        mReferrer = UiExtensionsKt.nullIfEmpty(intent.getStringExtra("referrer"));
        mSubscriptionId = intent.getStringExtra("subscription_id");
        mSubscriptionKey = intent.getStringExtra("subscription");
        mContentTab = intent.getStringExtra("content_tab");

        Bundle args = new Bundle();
        args.putString("portal", mPortal);
        args.putString("referrer", mReferrer);
        args.putString("subscription_id", mSubscriptionId);
        args.putString("subscription", mSubscriptionKey);
        args.putString("content_tab", mContentTab);

        // Exits before instantiating a fragment, because the fragment manager restores the one
        // added earlier; adding again would stack a duplicate in the same container.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = Fragment.instantiate(this, AuthorProfileFragment.class.getName(), args);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.w5, fragment);
        // State-loss commit lets the fragment be added even if state was already saved; onCreate
        // adds a fragment only on first creation, and on recreation the restored one is kept.
        transaction.commitAllowingStateLoss();
    }
}
