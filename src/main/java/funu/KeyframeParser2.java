/*
 * Reads a Lottie animatable property into a list of keyframes, then links neighbouring keyframes.
 * parseKeyframes accepts the "k" value as one static value, a numeric array or an array of
 * keyframe objects, and delegates each item to KeyframeParser.parse. cleanupKeyframes then fills
 * end frames and missing end values from the next keyframe.
 */
package funu;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KeyframeParser2 {
    static JsonReader.Options jsonKey = JsonReader.Options.of("k");

    static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, com.airbnb.lottie.LottieComposition composition,
            float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();

        // A string here is an expression, so only a warning is recorded and an empty list comes
        // back.
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            // selectName gives 0 for "k"; any other key is skipped.
            switch (reader.selectName(jsonKey)) {
                case 0:
                    // An array whose first element is a number is read as one value with animated
                    // false; otherwise each element is a keyframe object parsed with animated
                    // true.
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray();
                        if (reader.peek() == JsonReader.Token.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser,
                                    false));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser,
                                        true));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(KeyframeParser.parse(reader, composition, scale, valueParser, false));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        cleanupKeyframes(keyframes);
        return keyframes;
    }

    public static <T> void cleanupKeyframes(List<? extends Keyframe<T>> keyframes) {
        int keyframesSize = keyframes.size();
        int i = 0;

        // Example: start frames 0, 10, 20 give end frames 10 and 20 to the first two; the last
        // keyframe's endFrame stays as parsed.
        while (i < keyframesSize - 1) {
            Keyframe<T> keyframe = keyframes.get(i);
            int j = i + 1;
            Keyframe<T> nextKeyframe = keyframes.get(j);
            keyframe.endFrame = nextKeyframe.startFrame;

            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof UpdatableKeyframe) {
                    ((UpdatableKeyframe) keyframe).onValuesChanged();
                }
            }

            i++;
        }
        Keyframe<T> lastKeyframe = keyframes.get(keyframesSize - 1);

        // A last keyframe lacking a start or end value is dropped only if others remain, so a lone
        // keyframe is always kept.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
