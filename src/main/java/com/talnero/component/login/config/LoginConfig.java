package com.talnero.component.login.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * What a login request carries to the login screens and back to the listeners: where it came from
 * (portal, source), the request code that tells the result apart, the preferred login type, and
 * the texts and options of the login page. Built with {@link Builder}. It travels in intents and
 * route extras as a Parcelable that carries its serialized form.
 */
public class LoginConfig implements Serializable, Parcelable {
    public static final Creator<LoginConfig> CREATOR = new Creator<LoginConfig>() {
        @Override
        public LoginConfig createFromParcel(Parcel in) {
            return (LoginConfig) in.readSerializable();
        }

        @Override
        public LoginConfig[] newArray(int size) {
            return new LoginConfig[size];
        }
    };

    private String portal;
    private String source;
    private String referrer;
    private String loginType;
    private int requestCode;
    private String title;
    private String message;
    private String countText;
    private boolean showGuide = true;
    private boolean cancelable = true;
    private boolean forceLogin;
    private boolean flag = true;
    private boolean liked;
    private int visibility;
    private boolean showAgreement = true;
    private boolean showAllMethods;
    private boolean loginMode = true;
    private boolean bindMode;
    private boolean keepPage;

    private LoginConfig() {
    }

    public String getPortal() {
        return portal;
    }

    public String getSource() {
        return source;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /** The request code: the type of request that the login answers. */
    public int getType() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    /** The message that the builder was given, shown under the title. */
    public String getSubTitle() {
        return message;
    }

    public String getCountText() {
        return countText;
    }

    public boolean isShowAgreement() {
        return showAgreement;
    }

    public boolean isShowAllMethods() {
        return showAllMethods;
    }

    public boolean isLoginMode() {
        return loginMode;
    }

    public boolean isBindMode() {
        return bindMode;
    }

    public boolean isKeepPage() {
        return keepPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static class Builder {
        private final LoginConfig config = new LoginConfig();

        public Builder() {
        }

        /** Starts from a copy of the given config. */
        public Builder(LoginConfig from) {
            if (from == null) {
                return;
            }
            config.portal = from.portal;
            config.source = from.source;
            config.referrer = from.referrer;
            config.loginType = from.loginType;
            config.requestCode = from.requestCode;
            config.title = from.title;
            config.message = from.message;
            config.countText = from.countText;
            config.showGuide = from.showGuide;
            config.cancelable = from.cancelable;
            config.forceLogin = from.forceLogin;
            config.flag = from.flag;
            config.liked = from.liked;
            config.visibility = from.visibility;
            config.showAgreement = from.showAgreement;
            config.showAllMethods = from.showAllMethods;
            config.loginMode = from.loginMode;
            config.bindMode = from.bindMode;
            config.keepPage = from.keepPage;
        }

        public Builder setPortal(String portal) {
            config.portal = portal;
            return this;
        }

        public Builder setLoginPortal(int requestCode) {
            return setRequestCode(requestCode);
        }

        public Builder setSource(String source) {
            config.source = source;
            return this;
        }

        public Builder setReferrer(String referrer) {
            config.referrer = referrer;
            return this;
        }

        public Builder setLoginType(String loginType) {
            config.loginType = loginType;
            return this;
        }

        public Builder setLoginMethod(String loginMethod) {
            return setLoginType(loginMethod);
        }

        public Builder setRequestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public Builder setLoginCode(int requestCode) {
            return setRequestCode(requestCode);
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            config.message = message;
            return this;
        }

        public Builder setShowGuide(boolean showGuide) {
            config.showGuide = showGuide;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public Builder setForceLogin(boolean forceLogin) {
            config.forceLogin = forceLogin;
            return this;
        }

        public Builder setFlag(boolean flag) {
            config.flag = flag;
            return this;
        }

        public Builder setLiked(boolean liked) {
            config.liked = liked;
            return this;
        }

        public Builder setVisibility(int visibility) {
            config.visibility = visibility;
            return this;
        }

        public LoginConfig build() {
            LoginConfig built = new Builder(config).config;
            return built;
        }
    }
}
