package com.talnero.ads.innerapi;

import com.talnero.core.lang.BeylaIdHelper;

import funu.Labeled;

/**
 * The app's services that the ads code reads through.
 */
public class InnerServices {

    /** The analytics (beyla) service: the install's beyla id. */
    public interface BeylaService {
        Labeled getBeylaInfo();
    }

    public static BeylaService beyla = () -> BeylaIdHelper::getBeylaId;
}
