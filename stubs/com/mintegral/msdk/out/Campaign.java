/*
 * Stand-in for the Mintegral SDK's native ad campaign (the SDK is served by no registry): the
 * stand-in handlers load none, so none is ever made; its members are the ad's texts, icon and
 * AdChoice size that an ad page shows.
 */
package com.mintegral.msdk.out;

public class Campaign {
    private String id;
    private String appName;
    private String appDesc;
    private String adCall;
    private String iconUrl;
    private int adchoiceSizeWidth;
    private int adchoiceSizeHeight;

    public String getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getAdchoiceSizeWidth() {
        return adchoiceSizeWidth;
    }

    public int getAdchoiceSizeHeight() {
        return adchoiceSizeHeight;
    }
}
