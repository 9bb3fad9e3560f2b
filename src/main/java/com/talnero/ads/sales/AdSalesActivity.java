/*
 * Shows a form of twenty text fields, each tied to one AdSettings entry whose key is a number
 * turned into a decimal string. The user can save the form or wipe the stored entries. On create,
 * initView binds each field, gives some of them an example hint and fills each one with its stored
 * value. The fields are package-visible because SubmitButtonClickListener reads them directly, so
 * initView must run before a submit click. Reset goes through ResetSettingTask, which removes
 * every key AdSettings holds, not only these twenty, and whose callback runs initView again
 * through resetLayoutUI.
 */
package com.talnero.ads.sales;

import android.os.Bundle;
import android.widget.EditText;

import com.talnero.base.activity.BaseTitleActivity;

import funu.AdSettings;
import funu.TaskBase;

import video.watchit.R;

public class AdSalesActivity extends BaseTitleActivity {

    /**
     * Each field is set by its own init method. SubmitButtonClickListener repeats the same key
     * numbers, so if one side changes alone, a field loads from one key and saves to another.
     */
    EditText mEtMB1;
    EditText mEtStaggerMB1;
    EditText mEtMP1;
    EditText mEtStaggerMP1;
    EditText mEtMFP1;
    EditText mEtMPP1;
    EditText mEtCSB1;
    EditText mEtTPB1;
    EditText mEtTPP1;
    EditText mEtTDSP1;
    EditText mETMOB1;
    EditText mETPTR1;
    EditText mETSTR1;
    EditText mETMNB1;
    EditText mETGP1;
    EditText mETSAPP;

    EditText mETMAB1;

    EditText mETLR1;
    EditText mETSRC;

    EditText mETIMMP1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because findViewById only searches the
        // content view; called earlier, each lookup would return null and the setText calls would
        // throw.
        setContentView(R.layout.ba);
        setTitleText("Setting");
        initView();
    }

    @Override
    protected void onRightButtonClick() {

    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    /**
     * resetLayoutUI also runs this method. Each run rebinds the same views, puts new listener
     * instances on both buttons and overwrites any unsaved text with the stored values.
     */
    private void initView() {
        // Both listeners keep this activity and call back into it: reset through resetAllSetting,
        // submit by reading the EditText fields.
        findViewById(R.id.h3).setOnClickListener(new ResetButtonClickListener(this));
        findViewById(R.id.hc).setOnClickListener(new SubmitButtonClickListener(this));
        initMFP1View();
        initMB1View();
        initStaggerMB1View();
        initMP1View();
        initStaggerMP1View();
        initMPP1View();
        initCSB1View();
        initTPB1View();
        initTPP1View();
        initTDSPView();

        initMOB1View();

        initPTRView();

        initSTRView();

        initMNBView();

        initGPView();

        initSAPPView();

        initMABView();

        initLRView();

        initSRCView();
        initIMMP1View();
    }

    private void initIMMP1View() {
        mETIMMP1 = findViewById(R.id.rz);
        // Every init method follows this pattern. The key is the decimal string of a number, so
        // 546 becomes "546", and the stored value becomes the field's text.
        String value = AdSettings.getValue(String.valueOf(546));
        mETIMMP1.setText(value);
    }

    private void initSRCView() {
        mETSRC = findViewById(R.id.sa);
        String value = AdSettings.getValue(String.valueOf(477));
        mETSRC.setText(value);
    }

    private void initLRView() {
        mETLR1 = findViewById(R.id.s0);
        String value = AdSettings.getValue(String.valueOf(453));
        mETLR1.setText(value);
    }

    private void initMABView() {
        mETMAB1 = findViewById(R.id.s1);
        String value = AdSettings.getValue(String.valueOf(399));
        mETMAB1.setText(value);
    }

    private void initSAPPView() {
        mETSAPP = findViewById(R.id.s_);
        String value = AdSettings.getValue(String.valueOf(353));
        mETSAPP.setText(value);
    }

    private void initGPView() {
        mETGP1 = findViewById(R.id.ry);
        String value = AdSettings.getValue(String.valueOf(390));
        mETGP1.setText(value);
    }

    private void initMNBView() {
        mETMNB1 = findViewById(R.id.s4);
        String value = AdSettings.getValue(String.valueOf(439));
        mETMNB1.setText(value);
    }

    private void initSTRView() {
        mETSTR1 = findViewById(R.id.sd);
        String value = AdSettings.getValue(String.valueOf(468));
        mETSTR1.setText(value);
    }

    private void initPTRView() {
        mETPTR1 = findViewById(R.id.s9);
        // A hint shows only while the field is empty, so it appears only when the stored value
        // comes back empty. Submit reads the text, never the hint, so an untouched hint saves
        // nothing.
        mETPTR1.setHint("667");
        String value = AdSettings.getValue(String.valueOf(415));
        mETPTR1.setText(value);
    }

    private void initMOB1View() {
        mETMOB1 = findViewById(R.id.s5);
        mETMOB1.setHint("275, 277, 292");
        String value = AdSettings.getValue(String.valueOf(403));
        mETMOB1.setText(value);
    }

    private void initTDSPView() {
        mEtTDSP1 = findViewById(R.id.se);
        // This field loads from key 411 only, but submitting writes its text to both 411 and 412.
        // A value that exists only under 412 is never shown here.
        mEtTDSP1.setHint("280, 295, 297");
        String value = AdSettings.getValue(String.valueOf(411));
        mEtTDSP1.setText(value);
    }

    private void initTPP1View() {
        mEtTPP1 = findViewById(R.id.sg);
        mEtTPP1.setHint("274, 276");
        String value = AdSettings.getValue(String.valueOf(414));
        mEtTPP1.setText(value);
    }

    private void initTPB1View() {
        mEtTPB1 = findViewById(R.id.sf);
        mEtTPB1.setHint("275, 277, 292, 297");
        String value = AdSettings.getValue(String.valueOf(413));
        mEtTPB1.setText(value);
    }

    private void initCSB1View() {
        mEtCSB1 = findViewById(R.id.rw);
        mEtCSB1.setHint("275, 277, 292, 297");
        String value = AdSettings.getValue(String.valueOf(360));
        mEtCSB1.setText(value);
    }

    private void initMPP1View() {
        mEtMPP1 = findViewById(R.id.s7);
        mEtMPP1.setHint("274, 279, 294");
        String value = AdSettings.getValue(String.valueOf(408));
        mEtMPP1.setText(value);
    }

    private void initMP1View() {
        mEtMP1 = findViewById(R.id.s6);
        mEtMP1.setHint("291");
        String value = AdSettings.getValue(String.valueOf(404));
        mEtMP1.setText(value);
    }

    private void initStaggerMP1View() {
        mEtStaggerMP1 = findViewById(R.id.sc);
        mEtStaggerMP1.setHint("2987");
        String value = AdSettings.getValue(String.valueOf(542));
        mEtStaggerMP1.setText(value);
    }

    private void initStaggerMB1View() {
        mEtStaggerMB1 = findViewById(R.id.sb);
        // The hint is an example in comma-separated form; the field takes free text, and nothing
        // checks that format before saving.
        mEtStaggerMB1.setHint("274, 276, 289, 290, 296, 298, 2974, 2982, 2988, 2989");
        String value = AdSettings.getValue(String.valueOf(541));
        mEtStaggerMB1.setText(value);
    }

    private void initMFP1View() {
        mEtMFP1 = findViewById(R.id.s3);
        mEtMFP1.setHint("278, 293, 300");
        String value = AdSettings.getValue(String.valueOf(272));
        mEtMFP1.setText(value);
    }

    private void initMB1View() {
        mEtMB1 = findViewById(R.id.s2);
        mEtMB1.setHint("274, 276, 283, 284, 285, 286, 287, 288, 289, 290, 296, 298");
        String value = AdSettings.getValue(String.valueOf(391));
        mEtMB1.setText(value);
    }

    final void resetAllSetting() {
        // This method changes no field itself; the form is reloaded in the task's callback.
        TaskBase.exec(new ResetSettingTask(this));
    }

    final void resetLayoutUI() {
        initView();
    }

    @Override
    public String getFeatureId() {
        return null;
    }
}
