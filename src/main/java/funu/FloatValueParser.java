/*
 * Stateless singleton parser that reads one float from the JSON reader and multiplies it by the
 * caller's scale.
 */
package funu;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements JsonParser2<Float> {

    public static final FloatValueParser INSTANCE = new FloatValueParser();

    private FloatValueParser() {
    }

    @Override
    public Float parse(JsonReader reader, float scale) throws IOException {
        return JsonValueReader.readFloat(reader) * scale;
    }
}
