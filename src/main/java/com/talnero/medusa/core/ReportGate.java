/*
 * Decides for each activation event, given the allowed flag, whether to report it.
 */
package com.talnero.medusa.core;

import funu.ActivationEvent;

public interface ReportGate {
    boolean shouldReport(ActivationEvent object, boolean isAllow);
}
