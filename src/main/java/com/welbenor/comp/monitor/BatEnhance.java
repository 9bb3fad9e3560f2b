/*
 * Empty subclass of MonitorEnhanceBase; all behaviour is inherited.
 */
package com.welbenor.comp.monitor;

import funu.MonitorEnhanceBase;

public class BatEnhance extends MonitorEnhanceBase {}
