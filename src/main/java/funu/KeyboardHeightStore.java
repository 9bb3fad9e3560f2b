/*
 * Persists the soft keyboard height under "soft_keyboard_height" in the "keyboard" store. Reads
 * return 0 when nothing is saved.
 */
package funu;

import com.pelrara.Lotus;

public class KeyboardHeightStore {
    public static int getHeight() {
        return Lotus.get().with("keyboard").getInt("soft_keyboard_height", 0);
    }

    public static void prefetchHeight() {
        getHeight();
    }

    public static void setHeight(int i) {
        Lotus.get().with("keyboard").putInt("soft_keyboard_height", i);
    }
}
