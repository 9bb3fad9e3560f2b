package com.talnero.upgrade.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnero.core.utils.ChannelUtils;
import com.talnero.core.utils.MarketUtils;
import com.talnero.upgrade.UpgradeEntity;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import funu.LanguageProfileHelper;
import funu.PeerUpgradeHelper;
import funu.UpgradeRecorder;

import video.watchit.R;

/**
 * The upgrade dialog of an offer that the cloud config holds, shown as a tip: its release note, a
 * close button (hidden for a forced update) and the upgrade, from the market (the peer's copy when
 * asked for and given). The answer is kept as {@link NewUpgradeDialog} keeps it.
 */
public class CloudUpdateCustomDialog extends BaseActionDialogFragment {
    private final UpgradeEntity entity;
    private final int upgradeType;
    private final int curVersion;
    private final boolean forceUpdate;
    private final boolean autoCheck;
    private final boolean peerUpgrade;

    public CloudUpdateCustomDialog(UpgradeEntity entity, int upgradeType, int curVersion,
                                   boolean forceUpdate, boolean autoCheck, boolean peerUpgrade) {
        this.entity = entity;
        this.upgradeType = upgradeType;
        this.curVersion = curVersion;
        this.forceUpdate = forceUpdate;
        this.autoCheck = autoCheck;
        this.peerUpgrade = peerUpgrade;
        setStyle(1, android.R.style.Theme_Translucent);
        setCancelable(!forceUpdate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lj, container, false);
        View cancel = view.findViewById(R.id.jd);
        cancel.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            record(true);
            dismiss();
        });
        ((TextView) view.findViewById(R.id.amc)).setText(getReleaseNote());
        view.findViewById(R.id.b10).setOnClickListener(v -> {
            record(false);
            if (peerUpgrade && !TextUtils.isEmpty(entity.peerPath)) {
                PeerUpgradeHelper.startPeerUpgrade(mContext, entity);
            } else {
                MarketUtils.openAppMarket(mContext, mContext.getPackageName(), ChannelUtils.getChannel(),
                        autoCheck ? "update_auto_check" : "update_user_check", false);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        record(true);
    }

    private void record(boolean cancelled) {
        if (entity != null) {
            UpgradeRecorder.recordDialogAction(mContext, curVersion, entity.versionCode, cancelled, autoCheck, entity.getSource());
        }
    }

    /** The note in the app's language, else the "default" one, else the upgrade type's own text. */
    private String getReleaseNote() {
        UpgradeEntity.ReleaseNote note = null;
        if (entity != null && entity.releaseNotes != null) {
            note = entity.releaseNotes.get(LanguageProfileHelper.getLanguageOrDefault());
            if (note == null) {
                note = entity.releaseNotes.get("default");
            }
        }
        if (note == null || note.lines == null || note.lines.isEmpty()) {
            return getString(upgradeType == 1 ? R.string.ahz : R.string.ahy);
        }
        return TextUtils.join("\n", note.lines);
    }
}
