/*
 * Turns tables of Unicode code points into lists of one-character emoji strings, either a short
 * basic set or the full set. It also has a check that tells which characters fall outside the
 * ranges XML allows. Each list call builds a fresh list in table order, and no state changes after
 * class load.
 */
package funu;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Emoji {
    public static int[] basicEmojiCodes = {128515, 128516, 128518, 128517, 128514, 128513, 9786};
    public static int[] allEmojiCodes = {128515, 128516, 128518, 128517, 128514, 128513, 9786, 128521, 128522, 128524, 128523, 128539, 128541, 128540, 128525, 128526, 128527, 128530, 128542, 128532, 128543, 128533, 128547, 128534, 128555, 128553, 128546, 128557, 128548, 128544, 128545, 128563, 128561, 128552, 128560, 128549, 128566, 128528, 128529, 128556, 128559, 128551, 128558, 128562, 128564, 128554, 128565, 128567, 128520, 128127, 128121, 128122, 128123, 128128, 128125, 128126, 127875, 128293, 10024, 128570, 128568, 128569, 128571, 128572, 128573, 128576, 128575, 128574, 127772, 127774, 128076, 128077, 128079, 128137, 128138, 128156, 128106, 128107, 128587};

    /**
     * Character.toChars throws IllegalArgumentException for a value outside the Unicode code point
     * range, so every table entry must be a valid code point; values above 65535 become a two-char
     * surrogate pair.
     */
    private static String toEmojiString(int i) {
        return new String(Character.toChars(i));
    }

    public static List<String> getBasicEmojiList() {
        ArrayList arrayList = new ArrayList();
        for (int i : basicEmojiCodes) {
            String emojiString = toEmojiString(i);
            if (!TextUtils.isEmpty(emojiString)) {
                arrayList.add(emojiString);
            }
        }
        return arrayList;
    }

    public static List<String> getAllEmojiList() {
        ArrayList arrayList = new ArrayList();
        for (int i : allEmojiCodes) {
            String emojiString = toEmojiString(i);
            if (!TextUtils.isEmpty(emojiString)) {
                arrayList.add(emojiString);
            }
        }
        return arrayList;
    }

    // True for a non-zero character that XML does not allow.
    public static boolean isInvalidXmlChar(char c) {
        // Allowed are tab, newline, carriage return and the ranges 0x20–0xD7FF and 0xE000–0xFFFD,
        // so a lone surrogate half such as 0xD800 counts as invalid, while 'A' (0x41) lies in the
        // first range and gives false.
        return c != 0 && c != '\t' && c != '\n' && c != '\r' && ((c < ' ' || c > 55295) && (c < 57344 || c > 65533) && (c < 65536 || c > 1114111));
    }
}
