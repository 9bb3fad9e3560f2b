/*
 * Parses a width and height pair, written either as a bracketed array or as two bare numbers, from
 * a Lottie JSON reader into a Size scaled by a factor.
 */
package funu;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class HotSearchParser implements ValueParser<Size> {
    public static final HotSearchParser INSTANCE = new HotSearchParser();

    private HotSearchParser() {
    }

    @Override
    public Size parse(JsonReader reader, float scale) throws IOException {
        boolean arr = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (arr) {
            reader.beginArray();
        }
        float w = (float) reader.nextDouble();
        float h = (float) reader.nextDouble();

        // Any numbers after the first two are skipped so endArray finds the closing bracket. For
        // example, [50, 20, 7] with scale 2 yields Size(1.0, 0.4).
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (arr) {
            reader.endArray();
        }
        // Values are stored as percentages.
        return new Size((w / 100.0f) * scale, (h / 100.0f) * scale);
    }
}
