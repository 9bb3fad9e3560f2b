package funu;

import android.text.TextUtils;

public class IndexedKeyBuilder {

    /**
     * Inserts "##" and the offset before the first "&&" of the key, or appends them if the key has none.
     *
     * @param key    original key
     * @param offset index added to the key
     * @return the key with the index
     */
    public static String appendIndex(String key, int offset) {
        if (TextUtils.isEmpty(key)) {
            return key;
        }

        if (!key.contains("&&")) {
            return key + "##" + offset;
        }
        // e.g. "a&&b" with 2 gives "a##2&&b", and "ab" gives "ab##2"; only the first "&&" is
        // touched.
        return key.replaceFirst("&&", "##" + offset + "&&");
    }

}
