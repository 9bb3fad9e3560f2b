/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): a campaign as the SDK
 * loads it, with its request id and its interactive ad's page, icon and kind. The stand-in loads
 * none.
 */
package com.mintegral.msdk.base.entity;

import com.mintegral.msdk.out.Campaign;

import java.io.Serializable;

public class CampaignEx extends Campaign implements Serializable {
    private String requestId;
    private String keyIaUrl;
    private String keyIaIcon;
    private int keyIaRst;

    public String getRequestId() {
        return requestId;
    }

    public String getKeyIaUrl() {
        return keyIaUrl;
    }

    public String getKeyIaIcon() {
        return keyIaIcon;
    }

    public int getKeyIaRst() {
        return keyIaRst;
    }
}
