/*
 * Offers two ways to show the offline network guide. One starts a full activity, with the ad
 * handed over through ContextHolder. The other adds a dialog to a FragmentActivity and wires its
 * ok, cancel and key-down listeners to a fresh uuid.
 */
package com.talnero.ads.sharemob.offline;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.ShareMobAd;

import funu.OfflineGuideStats;

import java.util.UUID;

public class OfflineNetGuideLauncher {
    public static void startGuideActivity(final Context context, final ShareMobAd nativeAd) {
        try{
            final Intent intent = new Intent(context, OfflineNetGuideActivity.class);
            // The ad is stored in ContextHolder under this key rather than put into the intent.
            ContextHolder.putExtra("key_offline_net_nativeAd", nativeAd);
            // Any exception while starting is swallowed, so a failed launch passes silently.
            context.startActivity(intent);
        } catch (final Exception ignored) {
        }
    }

    public static void showGuideDialog(final Context context, final ShareMobAd nativeAd, final String titleText, final String connectText) {
        // Shown only for a FragmentActivity context when the config switch is on. Otherwise
        // nothing happens and no show is recorded.
        if (!(context instanceof FragmentActivity) || !com.talnero.ads.sharemob.AdConfig.isOfflineNetDialogEnabled()) {
            return;
        }
        // One random uuid links this show event to the ok, cancel and key-down actions that
        // follow.
        final String uuid = UUID.randomUUID().toString();
        final OfflineNetGuideDialog dialog = new OfflineNetGuideDialog();
        dialog.setTitleText(titleText);
        dialog.setConnectText(connectText);
        dialog.setOnOkListener(new DialogOkListener(nativeAd, uuid, context, dialog));
        dialog.setOnCancelListener(new DialogCancelListener(dialog, nativeAd, uuid));
        dialog.setOnKeyDownListener(new DialogKeyDownListener(nativeAd, uuid));
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
        // The show is recorded only when an ad exists; the dialog appears without one.
        if (null != nativeAd) {
            OfflineGuideStats.collectShow(uuid, nativeAd.getSessionId(), nativeAd.getNativeAdId(), nativeAd.getExpireTime());
        }
    }
}
