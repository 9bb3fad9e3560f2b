package funu;

import com.talnero.core.Logger;

/**
 * The MMKV stores' log: the app's Logger under this name (debug, verbose).
 */
public class DebugLogger extends Logger {
}
