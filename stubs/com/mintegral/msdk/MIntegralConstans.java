/*
 * Stand-in for the Mintegral SDK's constants (the Mintegral SDK is served by no registry): the
 * key of a placement id in a load's parameters.
 */
package com.mintegral.msdk;

public class MIntegralConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
