package com.talnero.core.utils;

/**
 * The device ids under their other name; DeviceHelper of the device package gives them.
 */
public class DeviceHelper extends com.talnero.core.utils.device.DeviceHelper {
}
