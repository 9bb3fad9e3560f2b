/*
 * Holds mutable static state: two request flags, a showing flag that InteractiveController checks
 * before opening its page, two key strings and a key-to-activity map.
 */
package com.mintegral.msdk.interactiveads.common;

import android.app.Activity;

import java.util.HashMap;

public final class InteractiveState {
    public static boolean hasRequestA = false;
    public static boolean hasRequestB = false;
    public static boolean showing = false;

    public static String reqKeyA = "KEY_IA_REQ_A";
    public static String reqKeyB = "KEY_IA_REQ_B";
    public static HashMap<String, Activity> activities = new HashMap<>();
}
