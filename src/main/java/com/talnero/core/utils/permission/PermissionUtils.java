package com.talnero.core.utils.permission;

/**
 * The permission requests under their other name; PermissionsUtils makes them.
 */
public class PermissionUtils extends PermissionsUtils {
}
