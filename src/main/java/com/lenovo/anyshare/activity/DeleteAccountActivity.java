/*
 * Confirmation screen for deleting the account. onCreate lays out the page, and initView loads the
 * avatar circle-cropped with a placeholder, shows the account name and wires the delete and
 * give-up buttons. Any exception from configFeedback is only logged, so the screen still opens
 * without the link. statsEvent reports the page view on creation, and reports a delete or give-up
 * click when isShow is false.
 */
package com.lenovo.anyshare.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lenovo.anyshare.main.stats.bean.PageStatsBean;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.core.Logger;

import funu.AccountInfo;
import funu.LoginManager;
import funu.PveStatsBuilder;

import video.watchit.R;
import funu.StatsReporter;

public class DeleteAccountActivity extends BaseTitleActivity {
    private TextView mMayFeedbackTv;

    // Makes the feedback word inside the hint text clickable.
    private void configFeedback() {
        String feedback = getString(R.string.qv);
        // The template's && placeholder becomes the feedback word, and the word's first occurrence
        // marks the span; for example, an 8-character word found at index 20 gives a span from 20
        // to 28.
        String str = getString(R.string.mx).replace("&&", feedback);
        int index = str.indexOf(feedback);
        // Skips the link when the word isn't found; the middle test catches the end index
        // overflowing int.
        if (index >= 0 && feedback.length() + index >= index && feedback.length() + index <= str.length()) {
            SpannableString spannableString = new SpannableString(str);
            // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the span's start joins the
            // link but text inserted at its end does not.
            spannableString.setSpan(new FeedbackLinkSpan(this), index, feedback.length() + index, 17);
            this.mMayFeedbackTv.setText(spannableString);
            // Without LinkMovementMethod, taps on the span would not reach the link.
            this.mMayFeedbackTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void initView() {
        ImageView avatar = (ImageView) findViewById(R.id.aj);
        TextView mailTv = (TextView) findViewById(R.id.ap);
        this.mMayFeedbackTv = (TextView) findViewById(R.id.aa6);
        TextView deleteBtn = (TextView) findViewById(R.id.wk);
        TextView giveUp = (TextView) findViewById(R.id.nx);
        this.mMayFeedbackTv.setLineSpacing(10.0f, 1.0f);
        ((TextView) findViewById(R.id.b39)).setLineSpacing(10.0f, 1.0f);
        getRequestManager().load(LoginManager.getAvatarUrl()).placeholder(R.drawable.q2).transform(new CircleCrop()).into(avatar);
        mailTv.setText(AccountInfo.getAccountName());
        deleteBtn.setOnClickListener(new DeleteConfirmClickListener(this));
        giveUp.setOnClickListener(new GiveUpClickListener(this));
    }

    final void statsEvent(boolean isShow, boolean isDelete) {
        if (isShow) {
            PageStatsBean bean = new PageStatsBean(this);
            PveStatsBuilder builder = PveStatsBuilder.create("/delete_account");
            builder.append("/x/x");
            bean.pagePath = builder.build();
            StatsReporter.reportPageIn(bean);
            // A page view ignores isDelete and sends no click event.
            return;
        }
        PveStatsBuilder builder2 = PveStatsBuilder.create("/delete_account");
        // The click path differs only by this segment, /delete/x or /give_up/x after
        // /delete_account.
        builder2.append(isDelete ? "/delete/x" : "/give_up/x");
        StatsReporter.reportClick(builder2.build(), null);
    }

    @Override
    public String getFeatureId() {
        return "DeleteAccount";
    }

    @Override
    protected int getTitleViewBg() {
        return R.color.h0;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vs);
        setTitleText(R.string.n0);
        initView();
        try {
            configFeedback();
        } catch (Exception e) {
            Logger.error("DeleteAccountActivity", e.getMessage());
        }
        statsEvent(true, false);
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }
}
