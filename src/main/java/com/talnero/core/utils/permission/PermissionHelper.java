package com.talnero.core.utils.permission;

/**
 * The permission requests under their other name; PermissionsUtils makes them.
 */
public class PermissionHelper extends PermissionsUtils {
    public abstract static class Callback extends PermissionRequestCallback {
    }

    public abstract static class PermissionCallback extends PermissionRequestCallback {
    }
}
