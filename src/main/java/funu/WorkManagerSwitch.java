/*
 * Reads the work-manager switch from app config on each call, and defaults to true when the key is
 * unset.
 */
package funu;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

public class WorkManagerSwitch {

    public static boolean isEnabled(){
        return ConfigHelper.getBoolean(AppContext.get(), "forbidden_work_manager_switch", true);
    }
}
