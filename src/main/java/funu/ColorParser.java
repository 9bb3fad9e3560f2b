/*
 * Singleton parser that reads a colour as red, green, blue and an optional alpha number, with or
 * without surrounding array brackets, and returns a packed Android ARGB int.
 */
package funu;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements JsonParser2<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    private ColorParser() {
    }

    /**
     * If red, green and blue are all <= 1, they are scaled up to [0,255]; alpha is scaled too if it is <= 1.
     */
    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1D;
        // Alpha is read only when a fourth number follows the three colour values.
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray();
        }

        if (r <= 1D && g <= 1D && b <= 1D) {
            r *= 255D;
            g *= 255D;
            b *= 255D;
            if (a <= 1D) {
                a *= 255D;
            }
        }
        // Example: [1, 0.5, 0] scales to r 255, g 127.5, b 0 and a 255, and the int casts truncate
        // g to 127.
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
