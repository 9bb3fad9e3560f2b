package funu;

import android.os.Build;
import android.os.IBinder;

import com.welbenor.SalvaText;

import java.lang.reflect.Field;

public final class ReflectUtils {
    // Reads a binder field from an instance obtained through a static method, all looked up by name.
    public static IBinder getBinder() {
        try {
            Class clazz = Class.forName(SalvaText.get(8));
            // If the looked-up method is static, invoke ignores the receiver passed to it.
            Object instance = clazz.getMethod(SalvaText.get(9)).invoke(clazz);
            // A null instance means there is no object to read the field from.
            if (instance == null) {
                return null;
            }
            Field declaredField = instance.getClass().getDeclaredField(SalvaText.get(10));
            // Needed so a non-public field can be read.
            declaredField.setAccessible(true);
            return (IBinder) declaredField.get(instance);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    // Reads a static int field whose class and name depend on the API level; -1 on failure.
    public static int getDisplayFlag() {
        try {
            Class clazz;
            String fieldName;
            // API 26 and above use a different class and field name.
            if (Build.VERSION.SDK_INT >= 26) {
                clazz = Class.forName(SalvaText.get(0));
                fieldName = SalvaText.get(4);
            } else {
                clazz = Class.forName(SalvaText.get(2));
                fieldName = SalvaText.get(5);
            }
            Field declaredField = clazz.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // The null receiver reads a static field; a non-Integer value throws and returns -1.
            return (Integer) declaredField.get(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
