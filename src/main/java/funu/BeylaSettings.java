/*
 * Settings subclass that binds its parent to the fixed name "beyla_settings".
 */
package funu;

import android.content.Context;

import com.talnero.core.Settings;

public class BeylaSettings extends Settings {

    public BeylaSettings(Context context) {
        super(context, "beyla_settings");
    }

}
