package com.talnero.ccm.handler;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Whether the user still has to accept the user agreement and privacy policy. Accepting is
 * remembered, so the agreement shows once.
 */
public class AgreementHandler {
    private static final String KEY_NEED_SHOW = "need_show_agreement";

    private static Settings settings() {
        return new Settings(AppContext.getContext(), "agreement");
    }

    public static boolean needShowAgreement() {
        return settings().getBoolean(KEY_NEED_SHOW, true);
    }

    public static void setNeedShowAgreement(boolean needShow) {
        settings().setBoolean(KEY_NEED_SHOW, needShow);
    }
}
