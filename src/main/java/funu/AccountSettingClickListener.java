/*
 * Handles a click by ignoring rapid repeat taps, starting login with a fixed portal tag and the
 * owner's context, then reporting a click stat. The stat name is built from three path segments,
 * and its extras carry the owner's portal.
 */
package funu;

import android.view.View;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.utils.ui.ClickUtils;

import java.util.LinkedHashMap;

class AccountSettingClickListener implements View.OnClickListener {
    final AccountPresenterImpl owner;

    AccountSettingClickListener(AccountPresenterImpl accountPresenterImpl) {
        owner = accountPresenterImpl;
    }

    @Override
    public void onClick(View v) {
        // Returns early on a fast repeat tap, so neither login nor the stat report runs twice.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        LoginConfig.Builder builder = new LoginConfig.Builder();
        builder.setPortal("fm_account_setting_first");
        LoginManager.login(owner.context, builder.build());
        PveStatsBuilder t = PveStatsBuilder.create();
        t.append("/AccountSetting");
        t.append("/Bottom");
        t.append("/SaveBot");
        String name = t.build();
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("portal", owner.portal);
        StatsReporter.reportClick(name, null, extras);
    }
}
