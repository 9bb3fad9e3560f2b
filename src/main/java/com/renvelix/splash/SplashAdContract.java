package com.renvelix.splash;

import com.talnero.ccm.msg.CommandMessage;

import funu.BaseFeature;
import funu.MessageFileLoader;

/**
 * Feature contract that exposes a splash ad's message file loader and its command message.
 */
public interface SplashAdContract extends BaseFeature {

    MessageFileLoader getAdSource();

    CommandMessage getCcmMessage();

}
