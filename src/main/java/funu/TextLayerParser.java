/*
 * Parses one Lottie font character object into a FontCharacter. Keys are matched against
 * TEXT_KEYS: ch, size, w, style and fFamily fill local values, data is entered to read its shapes
 * array through ShapeParser2, and any other key is skipped. Missing keys keep their defaults:
 * character 0, size and width 0, null style and family, and an empty shape list.
 */
package funu;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class TextLayerParser {
    /**
     * Switch cases 0 to 5 follow this key order, so reordering the names changes which value each
     * case reads.
     */
    private static final JsonReader.Options TEXT_KEYS = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    private static final JsonReader.Options SHAPES_KEY = JsonReader.Options.of("shapes");

    static com.airbnb.lottie.model.FontCharacter parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        List<com.airbnb.lottie.model.content.ShapeGroup> shapes = new ArrayList<>();
        double size = 0;
        double width = 0;
        String style = null;
        String fontFamily = null;
        char character = 0;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(TEXT_KEYS)) {
                case 0:
                    // Only the first character of ch is kept; an empty string throws
                    // StringIndexOutOfBoundsException.
                    character = reader.nextString().charAt(0);
                    break;
                case 1:
                    size = reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    style = reader.nextString();
                    break;
                case 4:
                    fontFamily = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Names other than shapes are skipped with both skipName and skipValue,
                        // because an unmatched selectName leaves the name unread.
                        if (reader.selectName(SHAPES_KEY) != 0) {
                            reader.skipName();
                            reader.skipValue();
                            continue;
                        }
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // Each parsed shape is cast to ShapeGroup, so any other returned type
                            // throws ClassCastException.
                            shapes.add((com.airbnb.lottie.model.content.ShapeGroup) ShapeParser2.parseShape(reader, composition));
                        }
                        reader.endArray();
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return new com.airbnb.lottie.model.FontCharacter(shapes, character, size, width, style, fontFamily);
    }
}
