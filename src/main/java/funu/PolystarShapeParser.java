/*
 * Reads one polystar shape object from Lottie JSON and builds a PolystarShape from its fields.
 */
package funu;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Helper class to parse a {@link PolystarShape}.
 */
class PolystarShapeParser {

  /**
   * The position of each key in this list is its case number in parse. For example, "or" is index
   * 5 (outer radius), and "is" is index 8 (inner roundedness).
   */
  private static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

  static PolystarShape parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    AnimatableFloatValue points = null;
    KeyedDataSource<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // A key that is not in NAMES falls through to the default branch. Both its name and its
      // value are skipped, so the reader stays aligned on the next key.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // The JSON integer is converted to the star or polygon type by
          // PolystarShape.Type.forValue.
          type = PolystarShape.Type.forValue(reader.nextInt());
          break;
        case 2:
          points = ShapeParserUtils.parseFloat(reader, composition, false);
          break;
        case 3:
          position = KeyframeParser3.parsePosition(reader, composition);
          break;
        case 4:
          rotation = ShapeParserUtils.parseFloat(reader, composition, false);
          break;
        case 5:
          // Both radius fields, here and at index 7, use parseFloatValue. The other numeric fields
          // use parseFloat with false.
          outerRadius = ShapeParserUtils.parseFloatValue(reader, composition);
          break;
        case 6:
          outerRoundedness = ShapeParserUtils.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = ShapeParserUtils.parseFloatValue(reader, composition);
          break;
        case 8:
          innerRoundedness = ShapeParserUtils.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Keys absent from the JSON stay null, and hidden stays false. The constructor takes inner
    // values before outer ones, which is the reverse of the JSON key order.
    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
