package com.talnero.ads.utils;

import com.talnero.core.utils.Utils;

/**
 * The app's screen measures as the ads part names them.
 */
public class ScreenUtils extends Utils {
}
