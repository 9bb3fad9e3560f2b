/*
 * Holds a device-brand check and a runnable that builds a broadcast action from one or two strings
 * and passes it, with a tag, to the wakeup manager singleton.
 */
package com.renvelix.lancet;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import funu.WakeupManager;
import funu.BroadcastAction;

public class BrandUtils {

    public static boolean isSamsungDevice() {
        try {
            String brand = Build.BRAND;
            // Lowercasing before contains makes the match case-insensitive, and a null brand
            // throws here and lands in the catch, which returns false.
            return brand.toLowerCase().contains("samsung");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static class DeliverRunnable implements Runnable {
        private Context context;
        private String primary;
        private String tag;
        private String secondary;

        public DeliverRunnable(Context context, String primary, String secondary, String tag) {
            this.context = context;
            this.primary = primary;
            this.tag = tag;
            this.secondary = secondary;
        }

        public void run() {
            // A null or empty primary string means nothing is delivered, while the secondary
            // string is optional and used only when it is non-empty.
            if (TextUtils.isEmpty(this.primary)) {
                return;
            }

            BroadcastAction broadcastAction;
            if (!TextUtils.isEmpty(this.secondary)) {
                broadcastAction = new BroadcastAction(this.primary, this.secondary);
            } else {
                broadcastAction = new BroadcastAction(this.primary);
            }

            WakeupManager.getInstance().handle(this.context, broadcastAction, this.tag);
        }

    }


}
