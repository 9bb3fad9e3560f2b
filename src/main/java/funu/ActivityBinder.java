/*
 * Turns a target into a RequestHandler and attaches interceptors to it. A RequestHandler passes
 * through unchanged, a String becomes an intent-based handler, and a concrete Activity class
 * becomes a class-based handler. Any other target yields null, and no interceptors are added.
 */
package funu;

import android.app.Activity;

import java.lang.reflect.Modifier;

public class ActivityBinder {
    public static RequestHandler bindTarget(Object target,
                                               boolean disableAskPermission,
                                               BindOption... options) {
        RequestHandler targeter = resolveTarget(target);
        if (targeter != null) {
            // 添加权限申请的targeter
            if (!disableAskPermission) {
                // The permission interceptor goes in before the caller's options, unless the
                // caller disabled it.
                targeter.addInterceptor(PermissionHandler2.INSTANCE);
            }

            targeter.addInterceptors(options);
        }

        return targeter;
    }

    private static RequestHandler resolveTarget(Object target) {
        if (target instanceof RequestHandler) {

            return (RequestHandler) target;

        } else if (target instanceof String) {
            return new ActivityIntentHandler((String) target);
        } else if (target instanceof Class) {
            Class<?> clazz = (Class) target;
            if (isActivityClass(clazz)) {
                return new ActivityClassHandler((Class) target);
            }
            return null;
        }

        return null;
    }

    private static boolean isActivityClass(Class<?> clazz) {
        // Rejects non-Activity classes and abstract ones, so resolveTarget returns null for them.
        return clazz != null && Activity.class.isAssignableFrom(clazz) && !Modifier.isAbstract(clazz.getModifiers());
    }
}
