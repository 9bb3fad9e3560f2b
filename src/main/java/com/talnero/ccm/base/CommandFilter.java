package com.talnero.ccm.base;

/**
 * When a command may run: an install condition on a package (1 installed within the version
 * range, -1 meaning no bound; 2 not installed) and a network condition (1 mobile data, 2 any).
 */
public class CommandFilter {
    public String packageName;
    public int installCondition;
    public int minVersionCode = -1;
    public int maxVersionCode = -1;
    public int netCondition;
}
