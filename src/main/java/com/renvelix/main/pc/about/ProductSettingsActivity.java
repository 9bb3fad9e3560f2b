package com.renvelix.main.pc.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sales.AdSalesActivity;
import com.talnero.base.activity.BaseActivity;
import com.talnero.ccf.ConfigManager;
import com.talnero.core.lang.BeylaIdHelper;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.net.rmframework.IdManager;
import com.talnero.rmi.AccountService;

import funu.AdPreferences;
import funu.ConfirmDialogFactory;
import funu.LanguageManager;
import funu.LanguageProfileHelper;
import funu.Prefs;

import java.util.Locale;

import video.watchit.R;

/**
 * The product (developer) settings page: the debug logger, the ad sales version (with the entry to
 * the ad sales settings), a mock GPS location, a video opened by its id, the install's ids and
 * token with their reset, the cloud config's AB info and the content language. Each switch and field keeps its value
 * where the app reads it.
 */
public class ProductSettingsActivity extends BaseActivity {
    static final String AB_INFO = "ab_info";
    TextView mSelectedLangsTv;

    /** A country's place, as its line in the country list gives it. */
    static class CountryInfo {
        String name;
        double latitude;
        double longitude;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_settings_activity);
        CompoundButton debugLogger = findViewById(R.id.product_debug_logger);
        debugLogger.setChecked(Prefs.getBoolean2("KEY_DEBUG_LOGGER"));
        debugLogger.setOnCheckedChangeListener(new DebugLoggerToggleListener(this));
        FrameLayout adSalesLayout = findViewById(R.id.product_ad_sales_layout);
        CompoundButton adSales = findViewById(R.id.product_ad_sales);
        adSales.setChecked(new AdPreferences(ContextHolder.getContext()).getBoolean("ad_sales_version", false));
        adSalesLayout.setVisibility(adSales.isChecked() ? 0 : 8);
        adSalesLayout.setOnClickListener(v -> startActivity(new Intent(this, AdSalesActivity.class)));
        adSales.setOnCheckedChangeListener(new AdSalesToggleListener(this, adSalesLayout));
        EditText latEdit = findViewById(R.id.product_gps_lat);
        EditText lngEdit = findViewById(R.id.product_gps_lng);
        findViewById(R.id.product_gps_set).setOnClickListener(new SetGpsClickListener(this, latEdit, lngEdit));
        findViewById(R.id.product_gps_country).setOnClickListener(new GpsDialogClickListener(this));
        findViewById(R.id.product_open_video).setOnClickListener(new OpenVideoDetailClickListener(this));
        findViewById(R.id.product_reset_id).setOnClickListener(v -> ConfirmDialogFactory.confirmDialog()
                .setMessage("Reset the ids and update the token?")
                .setOnOkListener(new ResetIdConfirmListener(this)).show(this, "reset_id"));
        findViewById(R.id.product_config_mode).setOnClickListener(new ConfigModeClickListener(this));
        CopyInfoClickListener copyInfo = new CopyInfoClickListener(this);
        findViewById(R.id.we).setOnClickListener(copyInfo);
        findViewById(R.id.avg).setOnClickListener(copyInfo);
        findViewById(R.id.product_user_info).setOnClickListener(copyInfo);
        findViewById(R.id.product_beyla_id).setOnClickListener(copyInfo);
        ((TextView) findViewById(R.id.we)).setText("funu id=" + IdManager.getId());
        ((TextView) findViewById(R.id.avg)).setText("token=" + Prefs.getString("key_user_token"));
        showUserInfo();
        showBeylaId();
        mSelectedLangsTv = findViewById(R.id.product_selected_langs);
        String language = LanguageManager.getInstance().getLanguage();
        mSelectedLangsTv.setText("当前选择的语言:" + (language == null ? "" : language));
        mSelectedLangsTv.setOnClickListener(v -> showLanguageListDialog());
    }

    @Override
    public String getFeatureId() {
        return "ProductSettings";
    }

    void showUserInfo() {
        String userId = AccountService.getInstance().getUserId();
        ((TextView) findViewById(R.id.product_user_info)).setText("user id=" + (userId == null ? "" : userId));
    }

    void showBeylaId() {
        ((TextView) findViewById(R.id.product_beyla_id)).setText("beyla id=" + BeylaIdHelper.getBeylaId());
    }

    void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show("Copied", 0);
    }

    /**
     * The country list's line "name,latitude,longitude" as its place.
     */
    CountryInfo decodeCountry(String line) {
        String[] parts = line.split(",");
        CountryInfo info = new CountryInfo();
        info.name = parts[0].trim();
        info.latitude = Double.parseDouble(parts[1].trim());
        info.longitude = Double.parseDouble(parts[2].trim());
        return info;
    }

    /** The code of a line "name,code" of the language list; null when the line gives none. */
    String parseLangCode(String line) {
        int comma = line.lastIndexOf(',');
        return comma < 0 ? null : line.substring(comma + 1).trim();
    }

    /** The app's content languages, each as "name,code". */
    void showLanguageListDialog() {
        String[] languages = new String[LanguageProfileHelper.supportedLanguages.size()];
        for (int i = 0; i < languages.length; i++) {
            String code = LanguageProfileHelper.supportedLanguages.get(i);
            languages[i] = Locale.forLanguageTag(code).getDisplayName() + "," + code;
        }
        ConfirmDialogFactory.radioDialog().setItems(languages).setTitle("Language")
                .setOnOkListener(new LanguageSelectListener(this, languages)).show(this, "language");
    }

    void showCountryGpsListDialog() {
        String[] countries = getResources().getStringArray(R.array.product_country_gps);
        ConfirmDialogFactory.radioDialog().setItems(countries).setTitle("Country GPS")
                .setOnOkListener(new CountrySelectListener(this, countries,
                        (EditText) findViewById(R.id.product_gps_lat), (EditText) findViewById(R.id.product_gps_lng)))
                .show(this, "country_gps");
    }

    /**
     * Lists the cloud config's AB info: OK asks the server again keeping it, the clear button
     * drops it first.
     */
    void showConfigModeDialog() {
        CustomListCustomDialog dialog = new CustomListCustomDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("initData", dialog.convert(ConfigManager.getInstance().getConfigs(AB_INFO)));
        args.putString("msg_title", AB_INFO);
        dialog.setArguments(args);
        dialog.setOKText("Reload");
        dialog.setClearText("Refresh");
        dialog.setOnOkListener(new ReloadAbInfoListener(this, AB_INFO, dialog));
        dialog.setOnClearListener(new RefreshAbInfoClickListener(this, AB_INFO, dialog));
        dialog.show(getSupportFragmentManager(), CustomListCustomDialog.TAG);
    }
}
