/*
 * Parses a JSON value into a PointF. An array or an object is handed to JsonValueReader with the
 * same scale. A bare run of numbers is read in place, and any other token is rejected.
 */
package funu;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointParser implements JsonParser2<PointF> {

  /**
   * Holds no state, and the private constructor keeps callers on this single instance.
   */
  public static final PointParser INSTANCE = new PointParser();

  private PointParser() { }

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    JsonReader.Token token = reader.peek();
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonValueReader.parseValue(reader, scale);
    } else if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonValueReader.parseValue(reader, scale);
    } else if (token == JsonReader.Token.NUMBER) {
      // a bare pair of numbers; any values after the first two are skipped
      PointF point = new PointF(((float) reader.h()) * scale,
          ((float) reader.h()) * scale);
      while (reader.f()) {
        reader.m();
      }
      return point;
    } else {
      // Strings, booleans, nulls and every other token throw, with the token named in the message.
      throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
    }
  }
}
