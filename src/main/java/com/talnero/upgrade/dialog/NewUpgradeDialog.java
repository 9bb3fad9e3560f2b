/*
 * Shows an upgrade prompt as a dialog fragment driven by an UpdatePresenter, which supplies the
 * upgrade entity, the force and cancelable flags and the trigger info. When the view is built, the
 * cancel button is hidden for forced or non-cancelable upgrades, and the release note for the
 * current language is posted into the message view. Confirming records the action and then either
 * opens the app market or starts a peer upgrade. Cancelling, by button or back key, records the
 * action and, for a forced update, sends an exit broadcast. Both paths end in one click stats
 * report carrying the trigger type, action and force flag.
 */
package com.talnero.upgrade.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lenovo.anyshare.update.presenter.UpdatePresenter;
import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.BroadcastUtils;
import com.talnero.core.utils.ChannelUtils;
import com.talnero.core.utils.MarketUtils;
import com.talnero.core.utils.Utils;
import com.talnero.upgrade.UpgradeConfig;
import com.talnero.upgrade.UpgradeEntity;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import funu.LanguageProfileHelper;
import funu.PeerUpgradeHelper;
import funu.PveStatsBuilder;
import funu.StatsReporter;
import funu.UpgradeRecorder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import video.watchit.R;

public class NewUpgradeDialog extends BaseActionDialogFragment {
    final UpdatePresenter mPresenter;
    /**
     * Read once at construction from the running app's version code, then recorded next to the
     * target version on every dialog action.
     */
    private final int mCurVersion;

    public NewUpgradeDialog(UpdatePresenter updatePresenter) {
        mPresenter = updatePresenter;
        mCurVersion = Utils.getVersionCode(AppContext.getContext());
    }

    /**
     * Falls back to a string chosen by upgrade type whenever the entity, the notes map, a matching
     * note or its lines are missing or empty. The lookup tries the current language key first,
     * then the "default" key.
     */
    private String getReleaseNote(UpgradeEntity upgradeEntity) {
        int defaultResId = UpgradeConfig.getUpgradeType() == 1 ? R.string.ahz : R.string.ahy;
        String result = getString(defaultResId);
        if (upgradeEntity == null) {
            return result;
        }

        Map<String, UpgradeEntity.ReleaseNote> notes = upgradeEntity.releaseNotes;
        if (notes == null) {
            return result;
        }

        String language = LanguageProfileHelper.getLanguageOrDefault();
        UpgradeEntity.ReleaseNote releaseNote = notes.get(language);
        if (releaseNote == null) {
            releaseNote = notes.get("default");
        }

        if (releaseNote == null) {
            return result;
        }

        List<String> content = releaseNote.lines;
        if (content == null || content.isEmpty()) {
            return result;
        }

        // Joins lines with a newline between them and none at the end, so ["Fixes", "Speed"]
        // becomes "Fixes\nSpeed".
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int length = content.size();
        while (i < length) {
            sb.append(content.get(i));
            if (i != length - 1) {
                sb.append("\n");
            }
            i++;
        }
        return sb.toString();
    }

    private LinkedHashMap<String, String> getStatsParams() {
        // A LinkedHashMap keeps the parameters in insertion order, and statsDialogAction appends
        // action and force_update after these three.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("showContent", "cloud_update");
        params.put("dialogName", "gpupdate");

        String triggerType = null;
        if (mPresenter.getTriggerInfo() != null) {
            triggerType = mPresenter.getTriggerInfo().getTriggerType();
        }
        // A null or empty trigger type, including the case where the presenter has no trigger
        // info, is reported as "user_request".
        String triggerTypeValue = TextUtils.isEmpty(triggerType) ? "user_request" : triggerType;
        params.put("trigger_type", triggerTypeValue);
        return params;
    }

    final void onCancelAction(String portal) {
        // Without a presenter or entity nothing is recorded, broadcast or reported.
        if (mPresenter == null || mPresenter.getUpgradeEntity() == null) {
            return;
        }

        UpgradeEntity upgradeEntity = mPresenter.getUpgradeEntity();
        // Same call as in onOkAction except that the fourth argument is true here and false there.
        UpgradeRecorder.recordDialogAction(
            AppContext.getContext(),
            mCurVersion,
            upgradeEntity.versionCode,
            true,
            false,
            upgradeEntity.getSource());

        // Only a forced update sends the exit broadcast on cancel. A non-forced cancel just
        // records and reports.
        if (mPresenter.isForceUpdate()) {
            Intent intent = new Intent("com.lenovo.anyshare.action.EXIT_SELF");
            BroadcastUtils.sendBroadcast(mContext, intent);
        }

        statsDialogAction(portal);
    }

    final void onOkAction() {
        String portal;
        UpgradeEntity upgradeEntity = mPresenter.getUpgradeEntity();
        if (upgradeEntity == null) {
            return;
        }

        UpgradeRecorder.recordDialogAction(
            mContext,
            mCurVersion,
            upgradeEntity.versionCode,
            false,
            false,
            upgradeEntity.getSource());

        // No peer source: go to the app market, otherwise upgrade from the peer
        if (TextUtils.isEmpty(upgradeEntity.peerPath)) {
            MarketUtils.openMarket(
                mContext,
                mContext.getPackageName(),
                ChannelUtils.getChannel(),
                "update_auto_check",
                false);
            portal = "/gpUpdate";
        } else {
            PeerUpgradeHelper.startPeerUpgrade(mContext, upgradeEntity);
            portal = "/peerUpdate";
        }

        statsDialogAction(portal);
    }

    private void statsDialogAction(String clickPath) {
        LinkedHashMap<String, String> stats = getStatsParams();
        // Strips one leading slash for the action parameter, while the unstripped path is still
        // passed as the click path: "/gpUpdate" gives action "gpUpdate".
        String path = clickPath.startsWith("/") ? clickPath.substring(1) : clickPath;
        stats.put("action", path);
        stats.put("force_update", String.valueOf(mPresenter.isForceUpdate()));

        // The page path is built as "/ShareHome" followed by "/Update".
        PveStatsBuilder builder = PveStatsBuilder.create("/ShareHome");
        builder.append("/Update");

        StatsReporter.reportClick(
            builder.build(),
            null,
            clickPath,
            stats);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Every cancel of the dialog reaches here and is reported with the "/back_key" portal,
        // unlike the cancel button, which passes its own listener's portal.
        onCancelAction("/back_key");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lj, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View cancelButton = view.findViewById(R.id.jd);
        // The listener is still attached below, but a GONE view takes no taps, so forced or
        // non-cancelable dialogs offer no cancel button.
        if (mPresenter.isForceUpdate() || !mPresenter.isCancelable()) {
            cancelButton.setVisibility(View.GONE);
        }

        cancelButton.setOnClickListener(new CancelClickListener(this));

        View scrollView = view.findViewById(R.id.amd);
        TextView messageView = (TextView) view.findViewById(R.id.amc);
        String releaseNote = getReleaseNote(mPresenter.getUpgradeEntity());
        // If the built note is empty, for example a single empty line, a separate resource string
        // is shown instead.
        String message = TextUtils.isEmpty(releaseNote) ?
            AppContext.getContext().getString(R.string.ai2) : releaseNote;

        // The text is applied by a runnable posted to the message view, so it runs after this
        // setup returns. The runnable also gets the scroll container.
        messageView.post(new ReleaseNoteRunnable(this, message, messageView, scrollView));

        view.findViewById(R.id.b10).setOnClickListener(new UpgradeClickListener(this));
    }

    @Override
    public void show() {
        FragmentActivity activity = getEnclosingActivity();
        if (activity == null) {
            activity = getActivity();
        }

        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            show(new FragmentAllowStateLossTransaction(ft), mTag);
        }
    }
}
