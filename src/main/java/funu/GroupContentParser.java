/*
 * Reads the fields of one JSON object from a Lottie JsonReader and builds a Repeater from them.
 * The keys "nm", "c", "o", "tr" and "hd" become a name, two float values, a shape and a hidden
 * flag. Keys that are absent leave null or false, and unknown keys are skipped.
 */
package funu;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class GroupContentParser {
    private static JsonReader.Options NAMES = JsonReader.Options.of( "nm", "c", "o", "tr", "hd");

    static com.airbnb.lottie.model.content.Repeater parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        String groupName = null;
        AnimatableFloatValue path = null;
        AnimatableFloatValue stroke = null;
        ShapeContentData trim = null;
        boolean hidden = false;
        // The caller must already have entered the object, because this loop only reads names
        // until hasNext is false.
        while(reader.hasNext()) {
            // selectName gives the key's index in NAMES, or -1 for any other key, which falls to
            // the default branch.
            switch (reader.selectName(NAMES)) {
                case 0:
                    groupName = reader.nextString();
                    break;
                case 1:
                    path = FloatParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    stroke = FloatParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    trim = ShapeParser.parseShape(reader, composition);
                    break;
                case 4:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        return new com.airbnb.lottie.model.content.Repeater(groupName, path, stroke, trim, hidden);
    }
}
