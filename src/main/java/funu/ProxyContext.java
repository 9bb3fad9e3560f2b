/*
 * Context wrapper whose base context can be swapped, and whose getPackageManager returns a new
 * PackageManagerProxy on every call instead of the base context's manager.
 */
package funu;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;

public class ProxyContext extends MutableContextWrapper {
    public ProxyContext(Context context) {
        super(context);
    }

    @Override
    public PackageManager getPackageManager() {
        PackageManagerProxy packageManagerProxy = new PackageManagerProxy();
        return packageManagerProxy;
    }
}
