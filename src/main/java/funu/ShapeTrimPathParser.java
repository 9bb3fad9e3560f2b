/*
 * Reads a Lottie trim-path object from JSON: each key is matched against a fixed option list,
 * start, end and offset are parsed through FloatParser, and unknown keys are skipped. Keys may
 * come in any order, and the ShapeTrimPath is built from whatever was found once no names remain.
 */
package funu;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class ShapeTrimPathParser {
    /**
     * The option order fixes the switch indexes: s is start, e is end, o is offset, nm is name, m
     * is the type id and hd is hidden.
     */
    private static JsonReader.Options TRIM_PATH_KEYS = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    static ShapeTrimPath parse(JsonReader jsonReader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        // Keys absent from the JSON leave these null, or false for hidden, and they are passed to
        // the constructor that way.
        String name = null;
        ShapeTrimPath.Type type = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;

        while (jsonReader.hasNext()) {
            int i = jsonReader.selectName(TRIM_PATH_KEYS);
            switch (i) {
                case 0:
                    start = FloatParser.parseFloat(jsonReader, composition, false);
                    break;
                case 1:
                    end = FloatParser.parseFloat(jsonReader, composition, false);
                    break;
                case 2:
                    offset = FloatParser.parseFloat(jsonReader, composition, false);
                    break;
                case 3:
                    name = jsonReader.nextString();
                    break;
                case 4:
                    type = ShapeTrimPath.Type.forId(jsonReader.nextInt());
                    break;
                case 5:
                    hidden = jsonReader.nextBoolean();
                    break;
                // selectName returns -1 for an unlisted key; skipping its value keeps the reader
                // positioned on the next name.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
