/*
 * An empty Android activity that adds nothing to the platform Activity.
 */
package com.lenovo.anyshare.activity;

import android.app.Activity;

public class AccountDialogActivity extends Activity {
}
