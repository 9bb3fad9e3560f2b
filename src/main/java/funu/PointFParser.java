/*
 * Stateless parser that reads a PointF from a Lottie JSON reader by delegating to
 * JsonValueReader.readPoint with the given scale. Callers use the shared INSTANCE.
 */
package funu;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements JsonParser2<PointF>
{
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        return JsonValueReader.readPoint(reader, scale);
    }
}
