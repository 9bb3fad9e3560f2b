package com.lenovo.anyshare.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.core.lang.AppContext;
import com.talnero.sdkfeedback.UnreadTracker;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.HelpCategory;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The help main page: the help header (the user group, the help categories as tiles, the general
 * help title and my feedback) over the feedback button. The categories of the cloud config's
 * "help_categories" are kept in AppContext by id, where HelpListActivity finds the one that a
 * tile opens; the one with id "help_general" titles the general help line instead of a tile.
 * Three taps on the page title export the app's logs (HelpMainController).
 */
public class HelpMainActivity extends BaseTitleActivity {
    private HelpHeaderView mHeaderView;
    private HelpMainController mController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_main);
        setTitleText(R.string.help_main_title);
        List<HelpCategory> entries = new ArrayList<>();
        for (HelpCategory category : HelpDataLoader.getCategories(this)) {
            AppContext.put(category.id, category);
            if (!"help_general".equals(category.id)) {
                entries.add(category);
            }
        }
        mHeaderView = new HelpHeaderView(this, entries);
        ((ViewGroup) findViewById(R.id.help_main_scroll)).addView(mHeaderView.getView());
        findViewById(R.id.help_main_feedback).setOnClickListener(new HelpMainClickListener(this));
        mController = new HelpMainController(this);
        getTitleView().setOnClickListener(view -> mController.countClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHeaderView.refreshBanner();
        mHeaderView.setInfoViewVisible(UnreadTracker.getInstance().hasUnread());
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    public String getFeatureId() {
        return "Help";
    }

    /**
     * The log export: three taps within two seconds of each other ask whether to share the app's
     * logs while ZipScanTask packs and scans them; once scanned, the zip is shared if the user said
     * OK by then, and the dialog goes.
     */
    static class HelpMainController {
        final HelpMainActivity activity;
        final Handler handler = new HelpMainMessageHandler(this);
        int clickCount = 0;
        boolean dialogConfirmed;

        HelpMainController(HelpMainActivity activity) {
            this.activity = activity;
        }

        void countClick() {
            clickCount++;
            if (clickCount >= 3) {
                clickCount = 0;
                exportLogs();
            }
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        private void exportLogs() {
            dialogConfirmed = false;
            SIDialogFragment dialog = ConfirmDialogFragment.builder()
                    .setTitle(activity.getString(R.string.help_main_export_title))
                    .setMessage(activity.getString(R.string.help_main_export_message))
                    .setOnOkListener(new HelpOkListener(this))
                    .show(activity, "help_export");
            TaskExecutor.execute(new ZipScanTask(this, "help_export", dialog));
        }

        void handleUri(Uri uri) {
            if (uri == null || !dialogConfirmed) {
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("application/zip")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.help_main_export_title)));
        }
    }
}
