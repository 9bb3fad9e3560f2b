package com.talnero.longevity.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.talnero.core.Logger;

/**
 * Asks the system to sync the app's own accounts (account type: the package name) right away,
 * which wakes the process with network access, or lets it sync on its own. Does nothing when the
 * app holds no such account.
 */
public class SyncAccountHelper {

    /** Lets the system sync the app's own accounts on its own schedule. */
    public static void enableAccountSync(Context context) {
        try {
            String accountType = context.getPackageName();
            for (Account account : AccountManager.get(context).getAccountsByType(accountType)) {
                ContentResolver.setIsSyncable(account, accountType + ".account.provider", 1);
                ContentResolver.setSyncAutomatically(account, accountType + ".account.provider", true);
            }
        } catch (Exception e) {
            Logger.debug("SyncAccountHelper", "enableAccountSync e = " + e);
        }
    }

    public static void requestAccountSync(Context context) {
        try {
            String accountType = context.getPackageName();
            Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
            for (Account account : accounts) {
                Bundle extras = new Bundle();
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
                ContentResolver.requestSync(account, accountType + ".account.provider", extras);
            }
        } catch (Exception e) {
            Logger.debug("SyncAccountHelper", "requestAccountSync e = " + e);
        }
    }
}
